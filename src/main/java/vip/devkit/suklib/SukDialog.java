/*
 * Shows a bottom-anchored option picker dialog for a product, with up to three tag groups, a
 * quantity view, and the product's name, code, price and image. One shared instance comes from
 * getInstance. initBooData and the initViewData overloads store settings in its fields, and
 * initDialog reads them when it builds each dialog, so they must be called first to take effect.
 * initDialog wires the confirm button, then initView fills each tag group through an adapter. On
 * confirm, the selections and the quantity are packed into a JSON string handed to the caller's
 * listener.
 */
package vip.devkit.suklib;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import vip.devkit.suklib.model.SukPriceBean;
import vip.devkit.suklib.view.AmountView;
import vip.devkit.suklib.view.FlowLayout.FlowLayout;
import vip.devkit.suklib.view.FlowLayout.TagAdapter;
import vip.devkit.suklib.view.FlowLayout.TagFlowLayout;

/**
 * 多规格弹窗
 */

public class SukDialog {

    private static final String TAG = "SukDialog";
    /**
     * Created on the first getInstance call; the fields below live on it, so settings from one
     * dialog carry into the next unless set again.
     */
    private static SukDialog single = null;
    private LayoutInflater mInflater;
    /**
     * Read by initDialog to decide whether tag1's first option starts selected; set through
     * initBooData.
     */
    private boolean isDefaultSelect = false;
    /**
     * Passed to setCanceledOnTouchOutside; with the default false, a touch outside the dialog does
     * not dismiss it.
     */
    private boolean isClose = false;
    /**
     * These six values fill the dialog's header until an initViewData overload replaces them;
     * PriceType is shown followed by a colon.
     */
    private String PriceType = "价格";
    private String GoodsName = "商品名称";
    private String GoodsCode = "G20170908";
    private String ImageUrl = "";
    private double DefaultPrice = 168.00;
    private int DefaultStock = 10;

    public static SukDialog getInstance() {
        if (single == null) {
            single = new SukDialog();
        }
        return single;
    }

    /**
     * Builds the dialog, shows it and returns it already visible. tag1's first option starts
     * selected when initBooData set isDefaultSelect. tag2 or tag3 may be null, which hides that
     * group's row. The listener gets a JSON string only when confirm is pressed with a selection
     * made.
     */
    @TargetApi(23)
    public Dialog initDialog(final Context mContext, List<SukPriceBean> mPriceBean, List<String> tag1, List<String> tag2, List<String> tag3, final onInputNameEvent listener) {
        final Dialog dialog = new Dialog(mContext, R.style.quick_option_dialog);
        dialog.setContentView(R.layout.window_suk);
        // Copies the current window attributes before changing them, so only the size differs:
        // full screen width, height of the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//消除底色
        dialog.setCanceledOnTouchOutside(isClose);//是否可以取消
        dialog.getWindow().setWindowAnimations(R.style.popWindow_anim_style);
        dialog.show();

        final TextView tvEnsure = dialog.findViewById(R.id.tv_submit);
        final AmountView amountView = dialog.findViewById(R.id.aw_view);
        ImageView imageView = dialog.findViewById(R.id.iv_img);
        final TagFlowLayout vTag1 = dialog.findViewById(R.id.view_tag1);
        final TagFlowLayout vTag2 = dialog.findViewById(R.id.view_tag2);
        final TagFlowLayout vTag3 = dialog.findViewById(R.id.view_tag3);
        // Hands DefaultStock to the amount view before any quantity is read on confirm.
        amountView.setGoods_storage(DefaultStock);
        ((TextView) dialog.findViewById(R.id.tv_suk_price_type)).setText(PriceType + ":");
        ((TextView) dialog.findViewById(R.id.tv_name)).setText(GoodsName);
        ((TextView) dialog.findViewById(R.id.tv_suk_code)).setText(GoodsCode);
        ((TextView) dialog.findViewById(R.id.tv_suk_price)).setText(DefaultPrice + "");
        Glide.with(mContext).load(ImageUrl).error(R.drawable.ic_launcher).into(imageView);
        Log.e(TAG, "PriceType:" + PriceType
                + "DefaultStock:" + DefaultStock
                + "GoodsName:" + GoodsName
                + "GoodsCode" + GoodsCode
                + "ImageUrl:" + ImageUrl
                + "DefaultPrice:" + DefaultPrice
        );
        // INVISIBLE, not GONE, keeps the hidden row's space in the layout, so the dialog keeps the
        // same height whether a group is passed or not.
        if (tag2 == null) {
            vTag2.setVisibility(View.INVISIBLE);
            dialog.findViewById(R.id.ll_layout2).setVisibility(View.INVISIBLE);
        } else {
            vTag2.setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.ll_layout2).setVisibility(View.VISIBLE);
        }
        if (tag3 == null) {
            vTag3.setVisibility(View.INVISIBLE);
            dialog.findViewById(R.id.ll_layout3).setVisibility(View.INVISIBLE);

        } else {
            vTag3.setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.ll_layout3).setVisibility(View.VISIBLE);
        }
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Strips the brackets from the selection's text form, so [0, 2] becomes 0, 2 and
                // [] becomes an empty string.
                String Tag1 = vTag1.getSelectedList().toString().replace("[", "").replace("]", "");
                String Tag2 = vTag2.getSelectedList().toString().replace("[", "").replace("]", "");
                String Tag3 = vTag3.getSelectedList().toString().replace("[", "").replace("]", "");
                // The listener fires only if at least one group has a selection; otherwise a toast
                // asks the user to choose and the dialog stays open.
                if (Tag1.isEmpty() && Tag2.isEmpty() && Tag3.isEmpty()) {
                    Toast.makeText(mContext, "请选择规格", Toast.LENGTH_SHORT).show();
                } else {
                    // The comparator is plain String order, so keys come out as Number, Tag1,
                    // Tag2, Tag3; all four are always present, with unselected groups as empty
                    // strings.
                    Map<String, String> map = new TreeMap<>(new Comparator<String>() {
                        @Override
                        public int compare(String obj1, String obj2) {
                            return obj1.compareTo(obj2);
                        }
                    });
                    map.put("Tag1", Tag1);
                    map.put("Tag2", Tag2);
                    map.put("Tag3", Tag3);
                    map.put("Number", amountView.getAmount() + "");
                    // Example result: {"Number":"2","Tag1":"0","Tag2":"","Tag3":""}, with the
                    // number also a string. The dialog closes only after the listener returns.
                    listener.onClick(JSONObject.wrap(map).toString());
                    dialog.dismiss();
                }
            }
        });
        initView(mContext, isDefaultSelect, vTag1, vTag2, vTag3, tag1, tag2, tag3);
        return dialog;
    }

    /**
     * Gives each TagFlowLayout an adapter that inflates option_item as one TextView per string,
     * plus a click listener that returns true for every tag and does nothing else.
     */
    private void initView(final Context mContext, boolean isDefaultSelect, final TagFlowLayout tagV1, final TagFlowLayout tagV2, final TagFlowLayout tagV3, List<String> tag1, List<String> tag2, List<String> tag3) {
/**
 * Tag Adapter1
 */
        final TagAdapter<String> Tag1Adapter = new TagAdapter<String>(tag1) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each call rebuilds the shared mInflater from the context before inflating;
                // passing false leaves the view unattached so the flow layout can add it itself.
                mInflater = LayoutInflater.from(mContext);
                TextView tv = (TextView) mInflater.inflate(R.layout.option_item, tagV1, false);
                tv.setText(s);
                return tv;
            }
        };
        tagV1.setAdapter(Tag1Adapter);
        tagV1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
  /**
         * Tag Adapter2
         */
        final TagAdapter<String> Tag2Adapter = new TagAdapter<String>(tag2) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                mInflater = LayoutInflater.from(mContext);
                TextView tv = (TextView) mInflater.inflate(R.layout.option_item, tagV2, false);
                tv.setText(s);
                return tv;
            }
        };
        tagV2.setAdapter(Tag2Adapter);
        tagV2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        /**
         * Tag Adapter3
         */
        final TagAdapter<String> Tag3Adapter = new TagAdapter<String>(tag3) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                mInflater = LayoutInflater.from(mContext);
                TextView tv = (TextView) mInflater.inflate(R.layout.option_item, tagV3, false);
                tv.setText(s);
                return tv;
            }
        };
        tagV3.setAdapter(Tag3Adapter);
        tagV3.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });

        // The caller's isDefaultSelect from initBooData decides whether the first group's first
        // item starts selected.
        if (isDefaultSelect) {
            Tag1Adapter.setSelectedList(0);
        }
    }


    /**
     * Stores the two flags read by the next initDialog; call it before initDialog, since an open
     * dialog does not see later changes.
     */
    public void initBooData(boolean isDefaultSelect, boolean isClose) {
        this.isClose = isClose;
        this.isDefaultSelect = isDefaultSelect;
    }

    /**
     * Leaves GoodsCode and PriceType at whatever they held before: the defaults or values from an
     * earlier call.
     */
    public void initViewData(String GoodsName, String ImageUrl, double DefaultPrice, int DefaultStock) {
        this.DefaultPrice = DefaultPrice;
        this.DefaultStock = DefaultStock;
        this.ImageUrl = ImageUrl;
        this.GoodsName = GoodsName;
    }

    /**
     * Same as the four-argument form plus GoodsCode; PriceType keeps its previous value.
     */
    public void initViewData(String GoodsName, String ImageUrl, double DefaultPrice, int DefaultStock, String GoodsCode) {
        this.GoodsCode = GoodsCode;
        this.DefaultPrice = DefaultPrice;
        this.DefaultStock = DefaultStock;
        this.ImageUrl = ImageUrl;
        this.GoodsName = GoodsName;

    }

    /**
     * Sets all six header values that initDialog reads.
     */
    public void initViewData(String GoodsName, String ImageUrl, double DefaultPrice, int DefaultStock, String GoodsCode, String PriceType) {
        this.PriceType = PriceType;
        this.GoodsCode = GoodsCode;
        this.DefaultPrice = DefaultPrice;
        this.DefaultStock = DefaultStock;
        this.ImageUrl = ImageUrl;
        this.GoodsName = GoodsName;
    }

    /**
     * Receives the JSON string built on confirm.
     */
    public interface onInputNameEvent {
        void onClick(String jsonStr);

    }


}
