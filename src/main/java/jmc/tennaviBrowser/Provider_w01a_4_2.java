package jmc.tennaviBrowser;

/**
 * ウィジェットw01a-4-2のProviderクラス、implement本体は親クラス(Provider_wCommon)
 */
public class Provider_w01a_4_2 extends Provider_wCommon
{
}
