package jmc.tennaviBrowser;

/**
 * ウィジェットw02a-3-1のProviderクラス、implement本体は親クラス(Provider_wCommon)
 */
public class Provider_w02a_3_1 extends Provider_wCommon
{
}
