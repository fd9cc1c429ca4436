/*
 * Shows a location picker in three levels, all run by this one activity and chosen by the "index"
 * extra: -1 lists regions, 0 lists one region's prefectures, and 1 fetches that prefecture's
 * cities from the API and groups them by kana row in an expandable list. Each level starts the
 * next as a new instance for a result. Picking a city stores its code and name in shared
 * preferences, then returns RESULT_OK with a "finish" extra. Each parent's onActivityResult passes
 * that on, so the whole stack closes. The city fetch runs on a single-thread executor, and the
 * list is built back on the UI thread through a Handler.
 */
package jmc.tennaviBrowser.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jmc.tennaviBrowser.Constant;
import jmc.tennaviBrowser.R;

/**
 * 地域選択画面
 */
public class Act_AreaList extends Act_Common {
	
	// 市町村一覧取得APIのURL
	public static final String URL_API_CITY = "https://img.weather-data.example/an/data/city_lst_all.html";
	
	/**
	 * Header title used only at the region level (index -1); the deeper levels show the chosen
	 * region or prefecture name instead.
	 */
	public static final String TITLE_AREASELECT = "地域を選択";
	
	/**
	 * JIK_CODE and JIK_NAME are parallel arrays of ten entries. A city row whose first API column
	 * equals JIK_CODE[i] is shown under the heading JIK_NAME[i], and this array order sets the
	 * group order.
	 */
	public static final String JIK_CODE[] = {"a", "k", "s", "t", "n", "h", "m", "y", "r", "w" };							// 行コード
	public static final String JIK_NAME[] = {"あ行", "か行", "さ行", "た行", "な行", "は行", "ま行", "や行", "ら行", "わ行"};
	
	private static final CharSequence TOAST_GETTING_ERROR = "市町村データの取得に失敗しました";
	
	private Context mContext;
	private Intent intent;
	private Bundle extras;
	
	/**
	 * Level selector: -1 region list, 0 prefecture list, 1 city list. It stays -1 when the
	 * activity is started with no extras.
	 */
	private int index;
	
	private ListData[] mListData;

	/**
	 * area indexes both japanAreaList and stateListAll, which share one order; state indexes
	 * within stateListAll.get(area).
	 */
	private int area;
	private int state;
	private TextView text_title;
	
	// 初期データ
	private ArrayList<String[]> japanAreaList = new ArrayList<String[]>();	// 地域
	/**
	 * Holds the nine per-region prefecture lists in the same order as japanAreaList, so one area
	 * index addresses both.
	 */
	private ArrayList<ArrayList<String[]>> stateListAll = new ArrayList<ArrayList<String[]>>();
	private ArrayList<String[]> stateList_hokkaido = new ArrayList<String[]>();
	private ArrayList<String[]> stateList_touhoku = new ArrayList<String[]>();
	private ArrayList<String[]> stateList_kantou = new ArrayList<String[]>();
	private ArrayList<String[]> stateList_toukai = new ArrayList<String[]>();
	private ArrayList<String[]> stateList_hokuriku = new ArrayList<String[]>();
	private ArrayList<String[]> stateList_kinki = new ArrayList<String[]>();
	private ArrayList<String[]> stateList_chugoku = new ArrayList<String[]>();
	private ArrayList<String[]> stateList_shikoku = new ArrayList<String[]>();
	private ArrayList<String[]> stateList_kyuoki = new ArrayList<String[]>();

	// 非同期処理スレッド
	private ExecutorService execService;
	private Handler guiThreadHandler;
	/**
	 * Written by the worker thread and read by the UI runnable posted after it is set; null means
	 * the fetch failed.
	 */
	private ArrayList<String[]> tmp_list;
	/**
	 * stateList and jikNameList are parallel: group i holds the cities of the kana row named
	 * jikNameList.get(i). They are filled in hideProgressDialog.
	 */
	ArrayList<ArrayList<String[]>> stateList = new ArrayList<ArrayList<String[]>>();
	ArrayList<String> jikNameList = new ArrayList<String>();
	
	// プログレスダイアログ
	private CustomProgressDialog progressDialog = null;
	
	/**
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.debug(log.GetFileLineMethod(), "called");
        
        index = -1;

        // 引数取得
        extras = getIntent().getExtras();
        if (extras != null) {
        	index = extras.getInt("index");
        	area = extras.getInt("area");
        	
        	// state is only needed at the city level, where it picks the prefecture whose code is
        	// sent to the API.
        	if (index == 1) {
        		state = extras.getInt("state");
        	}
        }
        
        // The city level needs the list_ex layout because hideProgressDialog treats R.id.listView
        // as an ExpandableListView; the other levels use a plain ListView.
        if (index != 1) {
            setContentView(R.layout.list);
        } else {
            setContentView(R.layout.list_ex);
        }
        
        mContext = getApplicationContext();

        text_title = findViewById(R.id.txt_header_title);

        // 地域・都道府県データセット（初期データ）
    	setAllAreaList();

        setListView();
	}

	/**
	 * onResume
	 */
    @Override
    protected void onResume() {
        super.onResume();
        log.debug(log.GetFileLineMethod(), "called");
    }

    /**
     * このActivityがOFF状態になった時の処理
     */
    @Override
	protected void onPause() {
		super.onPause();
        log.debug(log.GetFileLineMethod(), "called");
	}

    /**
     * onActivityResult
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Data is non-null only when the child chose a city and set a result. The back button or a
    	// failed fetch finishes the child without a result, so this level stays open for another
    	// choice.
    	if (data != null) {
	    	Intent intent = new Intent();
	    	intent.putExtra("finish", true);
			setResult(RESULT_OK, intent);

			finish();
    	}
    }

    /**
     * 戻るボタンをクリックしたときにアクティビティを終了する
     * @param v View
     */
    public void btn_navi_back_OnClick(View v){
        this.finish();
    }

    /**
     * 初期データ作成.
     */
    private void setAllAreaList() {
        setAreaList();
        setStateList();
    }

    // 地域
    private void setAreaList() {
        // データ初期化
        japanAreaList.clear();

    	// Position here must match stateListAll's order. Position 0, the single-prefecture region,
    	// is handled specially in clickOnAreaListWindow.
    	japanAreaList.add(new String[] {getString(R.string.hokkaido), "hokka"});
    	japanAreaList.add(new String[] {getString(R.string.touhoku), "touho"});
    	japanAreaList.add(new String[] {getString(R.string.kantou), "kanto"});
    	japanAreaList.add(new String[] {getString(R.string.toukai), "touka"});
    	japanAreaList.add(new String[] {getString(R.string.hokuriku), "hokur"});
    	japanAreaList.add(new String[] {getString(R.string.kinki), "kinki"});
    	japanAreaList.add(new String[] {getString(R.string.chugoku), "chuug"});
    	japanAreaList.add(new String[] {getString(R.string.shikoku), "shiko"});
    	japanAreaList.add(new String[] {getString(R.string.kyuoki), "kyuus"});
    }

    // 都道府県
    private void setStateList() {
        // データ初期化
    	stateListAll.clear();

        stateList_hokkaido.clear();
        stateList_touhoku.clear();
        stateList_kantou.clear();
        stateList_toukai.clear();
        stateList_hokuriku.clear();
        stateList_kinki.clear();
        stateList_chugoku.clear();
        stateList_shikoku.clear();
        stateList_kyuoki.clear();

        // 北海道
        stateList_hokkaido.add(new String[] {getString(R.string.hokkaido), "01"});
        
        // 東北
    	stateList_touhoku.add(new String[] {getString(R.string.aomori), "02"});
    	stateList_touhoku.add(new String[] {getString(R.string.akita), "05"});
    	stateList_touhoku.add(new String[] {getString(R.string.iwate), "03"});
    	stateList_touhoku.add(new String[] {getString(R.string.yamagata), "06"});
    	stateList_touhoku.add(new String[] {getString(R.string.miyagi), "04"});
    	stateList_touhoku.add(new String[] {getString(R.string.fukushima), "07"});
    	
    	// 関東
    	stateList_kantou.add(new String[] {getString(R.string.tokyo), "13"});
    	stateList_kantou.add(new String[] {getString(R.string.kanagawa), "14"});
    	stateList_kantou.add(new String[] {getString(R.string.saitama), "11"});
    	stateList_kantou.add(new String[] {getString(R.string.chiba), "12"});
    	stateList_kantou.add(new String[] {getString(R.string.ibaraki), "08"});
    	stateList_kantou.add(new String[] {getString(R.string.tochigi), "09"});
    	stateList_kantou.add(new String[] {getString(R.string.gunma), "10"});
    	stateList_kantou.add(new String[] {getString(R.string.nagano), "20"});
    	stateList_kantou.add(new String[] {getString(R.string.yamanashi), "19"});

    	// 東海
    	stateList_toukai.add(new String[] {getString(R.string.aichi), "23"});
    	stateList_toukai.add(new String[] {getString(R.string.shizuoka), "22"});
    	stateList_toukai.add(new String[] {getString(R.string.gifu), "21"});
    	stateList_toukai.add(new String[] {getString(R.string.mie), "24"});
    	
    	// 北陸
    	stateList_hokuriku.add(new String[] {getString(R.string.niigata), "15"});
    	stateList_hokuriku.add(new String[] {getString(R.string.toyama), "16"});
    	stateList_hokuriku.add(new String[] {getString(R.string.ishikawa), "17"});
    	stateList_hokuriku.add(new String[] {getString(R.string.fukui), "18"});
    	
    	// 近畿
    	stateList_kinki.add(new String[] {getString(R.string.osaka), "27"});
    	stateList_kinki.add(new String[] {getString(R.string.kyoto), "26"});
    	stateList_kinki.add(new String[] {getString(R.string.hyogo), "28"});
    	stateList_kinki.add(new String[] {getString(R.string.shiga), "25"});
    	stateList_kinki.add(new String[] {getString(R.string.nara), "29"});
    	stateList_kinki.add(new String[] {getString(R.string.wakayama), "30"});
    	
    	// 中国
    	stateList_chugoku.add(new String[] {getString(R.string.okayama), "33"});
    	stateList_chugoku.add(new String[] {getString(R.string.tottori), "31"});
    	stateList_chugoku.add(new String[] {getString(R.string.hiroshima), "34"});
    	stateList_chugoku.add(new String[] {getString(R.string.shimane), "32"});
    	stateList_chugoku.add(new String[] {getString(R.string.yamaguchi), "35"});
    	
    	// 四国
    	stateList_shikoku.add(new String[] {getString(R.string.tokushima), "36"});
    	stateList_shikoku.add(new String[] {getString(R.string.kagawa), "37"});
    	stateList_shikoku.add(new String[] {getString(R.string.ehime), "38"});
    	stateList_shikoku.add(new String[] {getString(R.string.kouchi), "39"});
    	
    	// 九州・沖縄
    	stateList_kyuoki.add(new String[] {getString(R.string.fukuoka), "40"});
    	stateList_kyuoki.add(new String[] {getString(R.string.oita), "44"});
    	stateList_kyuoki.add(new String[] {getString(R.string.saga), "41"});
    	stateList_kyuoki.add(new String[] {getString(R.string.nagasaki), "42"});
    	stateList_kyuoki.add(new String[] {getString(R.string.kumamoto), "43"});
    	stateList_kyuoki.add(new String[] {getString(R.string.miyazaki), "45"});
    	stateList_kyuoki.add(new String[] {getString(R.string.kagoshima), "46"});
    	stateList_kyuoki.add(new String[] {getString(R.string.okinawa), "47"});
    	
    	// 全データ追加
    	stateListAll.add(stateList_hokkaido);
    	stateListAll.add(stateList_touhoku);
    	stateListAll.add(stateList_kantou);
    	stateListAll.add(stateList_toukai);
    	stateListAll.add(stateList_hokuriku);
    	stateListAll.add(stateList_kinki);
    	stateListAll.add(stateList_chugoku);
    	stateListAll.add(stateList_shikoku);
    	stateListAll.add(stateList_kyuoki);
	}
    
    // リスト表示
	private void setListView() {
		// 地域（初期データ）
		if (index == -1) {
			text_title.setText(TITLE_AREASELECT);
			
			// データ生成
			String[] titles = new String[japanAreaList.size()];
			for (int i = 0; i < japanAreaList.size(); i++) {
				titles[i] = japanAreaList.get(i)[0];
			}
			
			// データ変更通知
			setSelectListAdapter(titles);
			
		// 都道府県
		} else if (index == 0) {
			// At this level area comes from the region list position. For example, area 2 shows
			// the kantou title and its nine prefectures.
			text_title.setText(japanAreaList.get(area)[0]);
			
			// データ生成
			String[] titles = new String[stateListAll.get(area).size()];
			for (int i = 0; i < stateListAll.get(area).size(); i++) {
				titles[i] = stateListAll.get(area).get(i)[0];
			}
			
			// データ変更通知
			setSelectListAdapter(titles);
			
		// 市町村
		} else if (index == 1) {
			// Cities are fetched asynchronously, so the list stays empty until hideProgressDialog
			// fills it.
			text_title.setText(stateListAll.get(area).get(state)[0]);
			
			// 処理
			initThreading();
			startAsyncTask();
		}
	}

	/**
	 * データ変更通知.
	 *
	 * @param titles String[]
	 */
	private void setSelectListAdapter(String[] titles) {
		// Rebuilt on every call; AdapterS reads names from this array by position.
		mListData = new ListData[titles.length];
		for (int i = 0; i < titles.length; i++) {
			mListData[i] = new ListData();
			mListData[i].text = titles[i];
		}

		AdapterS adapter = new AdapterS();
		ListView list = findViewById(R.id.listView);
		list.setAdapter(adapter);
		list.setOnItemClickListener(_list_clicked);
	}
	
	// リストクリック(index -1:地域　0:都道府県)
	private AdapterView.OnItemClickListener _list_clicked = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Only levels -1 and 0 use this listener; the city level uses _list_clicked_ex.
			switch (index) {
			case -1:		// 地域（初期データ）
				clickOnAreaListWindow(position);
				break;
			case 0:			// 都道府県
				clickOnStateListWindow(position);
				break;
			}
		}
	};

	// 地域
	private void clickOnAreaListWindow(int position) {
		intent = new Intent(this, Act_AreaList.class);
		
		// 都道府県画面遷移
		if (position != 0) {
			intent.putExtra("index", 0);
			intent.putExtra("area", position);
			
		} else {
			intent.putExtra("index", 1);
			intent.putExtra("area", 0);
			intent.putExtra("state", 0);
		}
        // The request code is not checked in onActivityResult; only whether data is non-null
        // matters.
        startActivityForResult(intent, 999);
	}
	
	// 都道府県
	private void clickOnStateListWindow(int position) {
		intent = new Intent(this, Act_AreaList.class);
		
		// 市町村画面遷移
		intent.putExtra("index", 1);
		intent.putExtra("area", area);
		intent.putExtra("state", position);
        startActivityForResult(intent, 999);
	}

	/**
	 * リストクリックイベント.
	 *
	 * @param groupPosition 親項目の選択位置
	 * @param childPosition 子項目の選択位置
	 */
	private void clickOnCityListWindow(int groupPosition, int childPosition) {
		// Each stored entry is {API column 1, API column 2}; element 0 is saved as the code, and
		// element 1, also shown in the list, as the name.
		String cityName = stateList.get(groupPosition).get(childPosition)[1];
		String cityCode = stateList.get(groupPosition).get(childPosition)[0];

		// 選択地域情報を共通領域へ保存
		SharedPreferences.Editor editor = getAppSp().edit();
		editor.putString(getString(R.string.my_area_code), cityCode);
		editor.putString(getString(R.string.my_area_name), cityName);
		// commit() writes to storage synchronously, so the values are saved before the activity
		// finishes.
		editor.commit();

		Intent intent = new Intent();
		intent.putExtra("finish", true);
		setResult(RESULT_OK, intent);

		finish();
	}

	// リストクリック(index 1:市町村)
	private ExpandableListView.OnChildClickListener _list_clicked_ex = new ExpandableListView.OnChildClickListener() {
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			switch (index) {
			case 1:			// 市町村
				clickOnCityListWindow(groupPosition, childPosition);
				break;
			}
			// Returning true marks the click as handled.
			return true;
		}
	};
	
	/*
	 * スレッド初期化
	 */
	protected void initThreading() {
		execService = Executors.newSingleThreadExecutor();
		// Created on the UI thread, so posted runnables run on the main looper where views may be
		// touched.
		guiThreadHandler = new Handler();
	}

	/*
	 * 非同期処理
	 */
	protected void startAsyncTask() {
		progressDialog = new CustomProgressDialog(this);
		progressDialog.show();

		// The task reads the area and state fields set in onCreate.
		GetTask task = new GetTask(this);
		execService.submit(task);
		// 実行中のタスクの終了後にスレッドを終了
		execService.shutdown();
	}

	/**
	 * スレッド処理.
	 */
	public class GetTask implements Runnable {
		private Act_AreaList parentObj;

		// コンストラクタ
		public GetTask(Act_AreaList obj) {
			parentObj = obj;
		}

		public void run() {
			// 都道府県
			String stateCode = stateListAll.get(area).get(state)[1];

			// API Request
			tmp_list = getStateListFromAPI(stateCode);

			// Despite its name, this posts the whole list build and the dialog dismissal to the UI
			// thread.
			parentObj.hideProgressDialog();
		}
	}
	
	/*
	 * プログレスダイアログを消す
	 */
	public void hideProgressDialog() {
		guiThreadHandler.post(new Runnable() {
			public void run() {
				// On failure it shows a toast, closes the dialog and finishes without a result, so
				// the prefecture level remains.
				if (tmp_list == null) {
					// エラーログ処理済み
					Toast.makeText(getApplicationContext(), TOAST_GETTING_ERROR, Toast.LENGTH_SHORT).show();
					
					progressDialog.dismiss();
					progressDialog = null;
					finish();
					return;
				}

				// Groups rows by kana row. For example, every row whose first column is "k" goes
				// into one group labelled "か行". A row matching no JIK_CODE entry is left out.
				for (int i = 0; i < JIK_CODE.length; i++) {
					ArrayList<String[]> cityList = new ArrayList<String[]>();

					for (String[] city : tmp_list) {
						// データ抽出(行コード一致)
						if (JIK_CODE[i].equals(city[0])) {
							cityList.add(new String[] {city[1] , city[2]});
						}
					}

					// Empty rows get no group, so group count and labels stay aligned with
					// stateList.
					if (cityList.size() > 0) {
						stateList.add(cityList);
						jikNameList.add(JIK_NAME[i]);
					}
				}
				
		        ExpandableListView list = findViewById(R.id.listView);
		        AdapterEx adapter = new AdapterEx();
				list.setAdapter(adapter);
				list.setOnChildClickListener(_list_clicked_ex);

				// The null check stops a second dismiss of a dialog already cleared.
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
		});
	}
	
	// リスト項目データ
	private class ListData {
		public String text;
	}

	// 地域・都道府県リスト用アダプタ
	private class AdapterS extends ArrayAdapter<Object> {
		/**
		 * Row count comes from mListData's length, so setSelectListAdapter must fill the array
		 * before creating the adapter.
		 */
		AdapterS() {
			super(mContext, R.layout.list_text, mListData);
		}
		
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			
			// Reuses a recycled row view when the ListView supplies one, and inflates only
			// otherwise.
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(R.layout.list_text, null);
			}
			TextView textview = view.findViewById(R.id.list_text);
			
			// データセット
			textview.setText(mListData[position].text);
			
			// 文字色
			textview.setTextColor(getResources().getColor(R.color.back_light_gray));

			return view;
		}
	}
	
	// 市町村リスト用アダプタ
	public class AdapterEx extends BaseExpandableListAdapter {
		AdapterEx() {
		}

		@Override
		public boolean hasStableIds() {
			// Ids are the group and child positions, which stay fixed because the lists are not
			// changed after the adapter is set.
			return true;
		}
		
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			if ((stateList.get(groupPosition) != null) && 
					(stateList.get(groupPosition).get(childPosition) != null)) {
				return stateList.get(groupPosition).get(childPosition)[1];
			} else {
				return "";
			}
		}
		
		@Override
		public int getChildrenCount(int groupPosition) {
			// Sizes come straight from stateList, which hideProgressDialog fills before setting
			// this adapter.
			if (stateList.get(groupPosition) != null) {
				return stateList.get(groupPosition).size();
			} else {
				return 0;
			}
		}
		
		@Override
		public Object getGroup(int groupPosition) {
			return jikNameList.get(groupPosition);
		}
		
		@Override
		public int getGroupCount() {
			return jikNameList.size();
		}
		
		/**
		 * getGroupViewとgetChildViewで利用.
		 *
		 * @return TextView
		 */
		public TextView getGenericView() {
			// レイアウト用のパラメータ(LayoutParams)を作成
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(R.dimen.list_h));

			// 作成したパラメータをViewに渡す
			TextView textView = new TextView(Act_AreaList.this);
			// Height comes from R.dimen.list_h, and setMinHeight below repeats it so the row keeps
			// that height.
			textView.setLayoutParams(lp);

			// ディスプレーに描画する際のビューの位置（縦中央＆左寄せ）
			textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			//コンテントの描画場所の調整
			textView.setPadding(getResources().getDimensionPixelSize(R.dimen.list_pad_left), 
					getResources().getDimensionPixelSize(R.dimen.list_pad_tb), 
					0, 
					getResources().getDimensionPixelSize(R.dimen.list_pad_tb));

			// 文字のサイズ
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.list_ts));
			textView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_h));

			// 文字色
			textView.setTextColor(getResources().getColor(R.color.back_light_gray));

			return textView;
		}
		
		@Override
		public View getGroupView(
				int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// convertView is ignored, so every group and child row gets a newly built TextView.
			TextView textView = getGenericView();
			
			// TextViewにテキストを設定する
			textView.setText(jikNameList.get(groupPosition));

			return textView;
		}
		
		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			TextView textView = getGenericView();
			
			// TextViewにテキストを設定する
			textView.setText(getChild(groupPosition, childPosition).toString());

			return textView;
		}
		
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			//  選択された子供アイテムのポジションを返す
			return childPosition;
		}
		
		@Override
		public long getGroupId(int groupPosition) {
			// 選択された親アイテムのポジションを返す
			return groupPosition;
		}
		
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// 子供アイテムを選択可能にする。　これが無いとchildのクリックイベントが発生しない。
			return true;
		}
	}
 
	/**
	 * APIより市町村データを取得する.
	 *
	 * @param stateCode 都道府県コード
	 * @return ArrayList<String[]> 市町村情報のArrayList（エラーの場合はnull）
	 */
	private ArrayList<String[]> getStateListFromAPI(String stateCode) {
		// Returns an empty list when the response has no lines, and null on any exception.
		ArrayList<String[]> returnValue = new ArrayList<String[]>();
		
		HttpURLConnection urlConnection = null;
		InputStream inputStream = null;
		BufferedReader bufReader = null;
		
		try {
			// stateCode holds a prefecture code such as "13", taken from stateListAll.
			String strUrl = URL_API_CITY
					+ Constant.APIKEY_NKISHOU
					+ Constant.HTTP_PARAM_PREF_CODE + stateCode;
			log.info(log.GetFileLineMethod(), "open " + strUrl);

			// The URL is plain concatenation of the base, the API key constant, the prefecture
			// parameter name and the code.
			URL url = new URL(strUrl);
			urlConnection = (HttpURLConnection) url.openConnection();
			
			// Both timeouts are set in seconds and converted to milliseconds.
			urlConnection.setConnectTimeout(Constant.HTTP_TIMEOUT_SECONDS_CONN * 1000);
			urlConnection.setReadTimeout(Constant.HTTP_TIMEOUT_SECONDS_READ * 1000);
			urlConnection.setDoInput(true);

			// Connection
			urlConnection.connect();
			log.debug(log.GetFileLineMethod(), "HTTP Connected");

			// Get Response Data
			inputStream = urlConnection.getInputStream();
			bufReader = new BufferedReader(new InputStreamReader(inputStream, Constant.URL_ENCODE_UTF8));

			String line = null;
			
			// Each response line becomes one row split on commas. Column 0 is the kana row code,
			// column 1 the city code and column 2 the city name, as used by hideProgressDialog and
			// clickOnCityListWindow.
			while ((line = bufReader.readLine()) !=  null) {
				returnValue.add(line.split(","));
			}

		} catch (Exception e) {
			returnValue = null;
			
		} finally {
			try {
				if (urlConnection != null) {
					urlConnection.disconnect();
					log.debug(log.GetFileLineMethod(), "HTTP Disconnected");
				}
				if (bufReader != null) { bufReader.close(); }
				if (inputStream != null) { inputStream.close(); }
				
			} catch (Exception ex) {
				// A failure while closing also throws away rows already read, so the caller sees a
				// failed fetch.
				returnValue = null;
			}
		}
		
		if (returnValue == null) {
			log.error(log.GetFileLineMethod(), "APIData get error!! (null)");
		}
		
		return returnValue;
	}
}
