package vip.devkit.suklib.model;

/**
 * One price entry of the list that initDialog takes; the dialog does not read it yet.
 */
public class SukPriceBean {
}
