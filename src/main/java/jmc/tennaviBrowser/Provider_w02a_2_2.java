package jmc.tennaviBrowser;

/**
 * ウィジェットw02a-2-2のProviderクラス、implement本体は親クラス(Provider_wCommon)
 */
public class Provider_w02a_2_2 extends Provider_wCommon
{
}
