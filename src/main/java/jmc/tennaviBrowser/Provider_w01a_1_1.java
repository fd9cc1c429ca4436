package jmc.tennaviBrowser;

/**
 * ウィジェットw01a-1-1のProviderクラス、implement本体は親クラス(Provider_wCommon)
 */
public class Provider_w01a_1_1 extends Provider_wCommon
{
}
