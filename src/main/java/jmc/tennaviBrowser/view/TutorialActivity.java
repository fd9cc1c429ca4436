/*
 * Shows a four-page onboarding pager. The adapter inflates one image page per position and reveals
 * the start button only on the last page, while the page listener swaps the indicator image to
 * match the selected page. Both exits record firstStartUp as 1 through the application object: the
 * close button ends the task, and the start button clears this app's activities before opening a
 * web page in a new task without history.
 */
package jmc.tennaviBrowser.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import jmc.tennaviBrowser.R;
import jmc.tennaviBrowser.ThisApplication;

/**
 * チュートリアルアクティビティ
 * 初期表示するオンボーディングページ
 */
public class TutorialActivity extends Act_Base {

    /** チュートリアルのViewPager */
    ViewPager mTutorialPager;
    /** ページ制御を表示するためのImageView */
    ImageView mPageCtrol;

    /**
     * 初期化処理です。
     * @param savedInstanceState セーブされている設定情報のMap
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        // init must run after setContentView, because it looks up the pager and indicator views
        // inside that layout.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 遷移時の初期化です。
     */
    private void init() {
        mTutorialPager = findViewById(R.id.tutorial_pager);
        mPageCtrol = findViewById(R.id.bottom_page_ctrl_img);

        makePager();
    }

    /**
     * 各チュートリアルのページを生成します。
     */
    private void makePager() {
        TutorialPagerAdapter adapter = new TutorialPagerAdapter();
        mTutorialPager.setAdapter(adapter);

        // ページ遷移のリスナーを定義します。ページ位置の表示を切り替えます。
        mTutorialPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            // Maps positions 0 to 3 to indicator images; getCount returns 4, so no other position
            // reaches this switch.
            public void onPageSelected(int position) {
                switch (position) {
                    case 3:
                        mPageCtrol.setImageResource(R.drawable.ic_page4);
                        break;
                    case 2:
                        mPageCtrol.setImageResource(R.drawable.ic_page3);
                        break;
                    case 1:
                        mPageCtrol.setImageResource(R.drawable.ic_page2);
                        break;
                    case 0:
                        mPageCtrol.setImageResource(R.drawable.ic_page1);
                        break;
                }
            }
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /** チュートリアル起動時のスタートボタンを押下したときです。 */
    public void onClickStart(View view) {
        close();
    }

    /** チュートリアル起動時に画面上部にあるXボタンを押下したときです。スタート無しの終了です。 */
    public void onClickCloseButton(View view) {
        // 初回起動済みとして記録
        ThisApplication app_ = (ThisApplication) getApplication();
        app_.setPrefInteger("firstStartUp", 1);
        // finishAndRemoveTask also drops the task from the recent-apps list, so no tutorial screen
        // remains to return to.
        finishAndRemoveTask();
    }

    /** チュートリアルアクティビティを閉じます。初回起動済みとして記録し、Webページを開きます。 */
    public void close() {
        ThisApplication app_ = (ThisApplication) getApplication();
        app_.setPrefInteger("firstStartUp", 1);

        // オンボーディング終了時の直接画面遷移
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.weather-site.example/w/?f=wi"));
        // 履歴に残さず、既存のタスクをクリアして起動
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // finishAffinity closes this app's activities first; the NEW_TASK and CLEAR_TASK flags
        // then start the browser view in a fresh task, and NO_HISTORY keeps it out of the back
        // stack.
        finishAffinity();
        startActivity(intent);
    }

    /** ViewPager用のアダプタクラスです。 */
    class TutorialPagerAdapter extends PagerAdapter {
        LayoutInflater mLayoutInflater;
        public TutorialPagerAdapter() {
            mLayoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        public int getCount() {
            // This count must match the cases in instantiateItem and onPageSelected; adding a page
            // means adding a case to both.
            return 4;
        }

        // ViewPagerに表示するViewを生成し、内容をセットします。
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflating with a null root leaves the page detached until container.addView attaches
            // it below.
            View view = mLayoutInflater.inflate(R.layout.pager_tutorial, null);
            final ImageView imageView = view.findViewById(R.id.pager_img);
            // 初期状態でスタートボタンを表示しないようにするためのおまじない
            view.findViewById(R.id.start_btn).setVisibility(View.GONE);

            switch (position) {
                case 0:
                    imageView.setImageResource(R.drawable.img_tutorial1);
                    break;
                case 1:
                    imageView.setImageResource(R.drawable.img_tutorial2);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.img_tutorial3);
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.img_tutorial4);
                    // スライド4のときのみスタートボタンを表示させます。
                    view.findViewById(R.id.start_btn).setVisibility(View.VISIBLE);
                    break;
            }

            container.addView(view);
            return view;
        }

        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so a plain equality
            // check identifies which view belongs to which page.
            return view.equals(object);

        }

        // viewPagerからViewを削除します。
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object passed back is the view returned by instantiateItem, so it can be cast
            // and removed directly.
            container.removeView((View) object);
        }
    }

}
