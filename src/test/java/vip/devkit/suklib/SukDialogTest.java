/*
 * Opens the real dialog on a Robolectric activity and drives it through its child views. Each test
 * reads the JSON strings that the confirm callback gathers into json. JUnit makes a new instance
 * for each test, so every test starts with an empty list and a fresh activity.
 */
package vip.devkit.suklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import vip.devkit.suklib.model.SuKResultBean;

@RunWith(RobolectricTestRunner.class)
public class SukDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> json = new ArrayList<>();

    /**
     * Always gives tag group 1 the three tags S, M and L; the stock sets the amount view's upper
     * bound.
     */
    private Dialog open(boolean isDefaultSelect, boolean isClose, int stock, List<String> tag2, List<String> tag3) {
        SukDialog suk = SukDialog.getInstance();
        suk.initViewData("Tea", "", 9.5, stock, "G1", "Price");
        suk.initBooData(isDefaultSelect, isClose);
        return suk.initDialog(activity, null, Arrays.asList("S", "M", "L"), tag2, tag3, new SukDialog.onInputNameEvent() {
            @Override
            public void onClick(String jsonStr) {
                json.add(jsonStr);
            }
        });
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * performClick goes through the listener that TagFlowLayout.setAdapter attached, so each tap
     * toggles that tag.
     */
    private static void tap(Dialog dialog, int id, int position) {
        ((ViewGroup) dialog.findViewById(id)).getChildAt(position).performClick();
    }

    @Test
    public void showsGoodsAndHidesMissingGroups() {
        Dialog dialog = open(false, false, 10, null, null);
        // Runs the tasks queued on the main looper, so any work posted while the dialog opened is
        // done before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals("Tea", text(dialog, R.id.tv_name));
        assertEquals("G1", text(dialog, R.id.tv_suk_code));
        // The price label is shown with a colon added.
        assertEquals("Price:", text(dialog, R.id.tv_suk_price_type));
        assertEquals("9.5", text(dialog, R.id.tv_suk_price));
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.ll_layout2).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.ll_layout3).getVisibility());
        ImageView image = dialog.findViewById(R.id.iv_img);
        assertEquals(R.drawable.ic_launcher, shadowOf(image.getDrawable()).getCreatedFromResId());

        View tags = dialog.findViewById(R.id.view_tag1);
        // With an exact width of 40 the three tags cannot share a row, so the layout has to wrap.
        tags.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tags.layout(0, 0, 40, tags.getMeasuredHeight());
        View last = ((ViewGroup) tags).getChildAt(2);
        assertTrue(last.getTop() > ((ViewGroup) tags).getChildAt(0).getTop());
        assertTrue(tags.getHeight() >= last.getBottom());
    }

    @Test
    public void confirmSendsSelectedTagsAndDismisses() {
        Dialog dialog = open(false, false, 10, Arrays.asList("red"), Arrays.asList("x", "y"));
        tap(dialog, R.id.view_tag1, 2);
        tap(dialog, R.id.view_tag1, 0);
        tap(dialog, R.id.view_tag3, 1);
        dialog.findViewById(R.id.tv_submit).performClick();
        // Tag1 lists positions 0 and 2 in ascending order although 2 was tapped first. Tag2 had a
        // tag but none was tapped, so it is "", and the untouched amount gives 1.
        assertEquals(Arrays.asList("{\"Number\":\"1\",\"Tag1\":\"0, 2\",\"Tag2\":\"\",\"Tag3\":\"1\"}"), json);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmWithoutSelectionToastsAndStays() {
        Dialog dialog = open(false, false, 10, null, null);
        tap(dialog, R.id.view_tag1, 1);
        // The second tap clears the selection, so the confirm below finds nothing selected.
        tap(dialog, R.id.view_tag1, 1);
        assertFalse(((ViewGroup) dialog.findViewById(R.id.view_tag1)).getChildAt(1).isSelected());
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertTrue(json.isEmpty());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void amountStaysBetweenOneAndStock() {
        Dialog dialog = open(false, false, 3, null, null);
        ViewGroup amount = dialog.findViewById(R.id.aw_view);
        // Children 0, 1 and 2 are the decrease button, the amount text and the increase button, in
        // the order AmountView adds them.
        amount.getChildAt(0).performClick();
        assertEquals("1", ((TextView) amount.getChildAt(1)).getText().toString());
        for (int i = 0; i < 4; i++) {
            // Four increases from 1 with a stock of 3 stop at 3.
            amount.getChildAt(2).performClick();
        }
        // A tag must be selected, or confirm only shows the toast.
        tap(dialog, R.id.view_tag1, 0);
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals(Arrays.asList("{\"Number\":\"3\",\"Tag1\":\"0\",\"Tag2\":\"\",\"Tag3\":\"\"}"), json);
    }

    @Test
    public void initBooDataDecidesPreselectionAndOutsideTouch() {
        MotionEvent outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0);
        Dialog plain = open(false, false, 10, null, null);
        // Dialog.onTouchEvent closes the dialog on this event only when closing on an outside
        // touch is enabled, so the two halves of this test show isClose turning it on.
        plain.onTouchEvent(outside);
        assertTrue(plain.isShowing());
        plain.findViewById(R.id.tv_submit).performClick();
        assertTrue(json.isEmpty());

        Dialog preset = open(true, true, 10, null, null);
        // Nothing is tapped, so the Tag1 value of 0 shows that the first tag starts selected when
        // isDefaultSelect is true.
        preset.findViewById(R.id.tv_submit).performClick();
        assertEquals(Arrays.asList("{\"Number\":\"1\",\"Tag1\":\"0\",\"Tag2\":\"\",\"Tag3\":\"\"}"), json);
        preset = open(true, true, 10, null, null);
        preset.onTouchEvent(outside);
        assertFalse(preset.isShowing());
    }

    @Test
    public void resultBeanKeepsAllFieldsThroughParcel() {
        Parcel parcel = Parcel.obtain();
        new SuKResultBean("a", "b", "c", 2, 9.5, "a,b,c").writeToParcel(parcel, 0);
        // Writing leaves the parcel position at the end, so it is reset before reading.
        parcel.setDataPosition(0);
        assertEquals("SuKResultBean{attrs1='a', attrs2='b', attrs3='c', count=2, price=9.5, attrsStr='a,b,c'}",
                SuKResultBean.CREATOR.createFromParcel(parcel).toString());
    }
}
