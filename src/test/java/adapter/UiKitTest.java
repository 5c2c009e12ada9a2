/*
 * Robolectric tests of the UI kit: a content activity started with a url extra, its title bar, a
 * text view coloured by state, a paged list wrapped in header, footer and empty rows, data binding
 * driven by attributes, and the image view. Each test builds a real activity through Robolectric
 * and reads the result through shadows or public fields. The helpers listWith and list work as a
 * pair. listWith attaches an adapter to a RecyclerView that it sets as the activity's content.
 * list finds that RecyclerView again and lays it out so that view holders exist to look up.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.paging.PageLoader;
import binding.BindingGroup;
import binding.DataBindingInflater;
import binding.ViewBinding;
import cn.com.galvevio.finance.basekitui.state.StateTextView;
import cn.com.galvevio.finance.lib_sfbasekit_an.SFImage.SFImageView;
import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.activity.WebActivity;
import cn.com.galvevio.finance.tv.debug.ui.HostConfigActivity;
import headerfooter.HeaderFooterAdapter;

@RunWith(RobolectricTestRunner.class)
public class UiKitTest {

    /**
     * Runs WebActivity through its full create, start and resume cycle with "about:blank" as its
     * "url" extra, so each test sees a page that has already been requested.
     */
    private WebActivity startWeb() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "about:blank");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void contentActivityParsesExtrasInflatesItsLayoutThenRunsInitViewAndInitData() {
        WebActivity activity = startWeb();
        FrameLayout container = activity.findViewById(R.id.webViewContainer);
        // The container's first child is the WebView, and its shadow records the last URL loaded.
        // That proves the extra was parsed before the data step used it.
        assertEquals("about:blank", shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl());
        // The title bar field must be the same view the inflated layout holds, not a separate
        // instance.
        assertEquals(activity.findViewById(R.id.titleBar_Web), activity.titleBar);
        // A second activity of another kind is set up the same way; its checkbox having a click
        // listener shows that its own view setup ran too.
        HostConfigActivity hosts = Robolectric.buildActivity(HostConfigActivity.class).setup().get();
        assertTrue(hosts.findViewById(R.id.checkBox_DebugHost).hasOnClickListeners());
    }

    @Test
    public void titleBarShowsTheTitleAndItsBackButtonLeavesTheScreen() {
        WebActivity activity = startWeb();
        activity.titleBar.setTitle("Quotes");
        assertEquals("Quotes", activity.titleBar.getTitleTextView().getText().toString());
        assertEquals(View.VISIBLE, activity.titleBar.backButton.getVisibility());
        // performClick runs the back button's listener at once, and isFinishing turns true as soon
        // as finish() has been called.
        activity.titleBar.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stateWidgetTakesPressedAndSelectedColoursFromItsAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The three colours differ only in their last byte, so each assertion can tell which
        // attribute fed which state.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.stateTextColor, "#ff000001")
                .addAttribute(R.attr.stateTextColorPressed, "#ff000002")
                .addAttribute(R.attr.stateTextColorSelected, "#ff000003")
                .build();
        StateTextView view = new StateTextView(activity, attrs);
        // getColorForState returns the given default 0 when no entry matches, so a missing pressed
        // or selected entry fails the assertion instead of passing by chance.
        int[] pressed = {android.R.attr.state_pressed, android.R.attr.state_enabled};
        int[] selected = {android.R.attr.state_selected, android.R.attr.state_enabled};
        assertEquals(0xff000001, view.getCurrentTextColor());
        assertEquals(0xff000002, view.getTextColors().getColorForState(pressed, 0));
        assertEquals(0xff000003, view.getTextColors().getColorForState(selected, 0));
    }

    /**
     * Gives the adapter the same small layout for items, header, footer and the empty view, fills
     * its PageLoader with the given rows, and attaches it to a fresh RecyclerView set as the
     * activity's content. refreshLayout runs last, once both the loader and the recycler are in
     * place. Calling it with no rows gives a list with no data rows, which the empty-view case
     * uses.
     */
    private static PagedRecyclerAdapter listWith(Activity activity, Object... rows) {
        PagedRecyclerAdapter list = new PagedRecyclerAdapter(activity);
        list.layoutResId = R.layout.basekit_title_bar_menu_image;
        HeaderFooterAdapter source = list.getDataSource();
        source.headerLayoutRes = R.layout.basekit_title_bar_menu_image;
        source.footerLayoutRes = R.layout.basekit_title_bar_menu_image;
        source.emptyLayoutRes = R.layout.basekit_title_bar_menu_image;
        PageLoader loader = new PageLoader(activity);
        loader.addItems(Arrays.asList(rows));
        list.setLoader(loader);
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recycler);
        list.attachRecyclerView(recycler);
        list.refreshLayout();
        return list;
    }

    @Test
    public void headerFooterListShowsHeaderItemsFooterAndTheEmptyView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeaderFooterAdapter source = listWith(activity, "a", "b").getDataSource();
        // With rows "a" and "b" the positions are header, a, b, footer, which makes 4. Position 0
        // carries the header's view type, position 1 is a data row of type 0, and position 3
        // carries the footer's type.
        assertEquals(4, source.getItemCount());
        assertEquals(200045, source.getItemViewType(0));
        assertEquals(0, source.getItemViewType(1));
        assertEquals(200046, source.getItemViewType(3));
        // Running the main looper lets posted adapter updates reach the RecyclerView. list() then
        // lays the recycler out, so position 1 has a bound holder whose tag is the row "a".
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("a", ((cn.com.galvevio.finance.lib_sfbasekit_an.SFDataBind.SFBaseViewHolder)
                list(activity).findViewHolderForAdapterPosition(1)).tag);

        // With no rows, the empty view takes the data's place between header and footer, so the
        // count is 3 and position 1 has the empty view's type.
        HeaderFooterAdapter empty = listWith(activity).getDataSource();
        assertTrue(empty.emptyEnabled);
        assertEquals(3, empty.getItemCount());
        assertEquals(200047, empty.getItemViewType(1));
    }

    /**
     * Finds the RecyclerView that listWith set as content, the first child of
     * android.R.id.content. It then measures and lays it out at exactly 800 by 800 pixels, so that
     * findViewHolderForAdapterPosition has bound holders to return.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView recycler = (RecyclerView) ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 800, 800);
        return recycler;
    }

    @Test
    public void bindingSetsTextAndVisibilityFromADataMap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Calling onCreateView with a TextView name and attributes carrying an id and a
        // viewBindInject expression records a ViewBinding in inflater.bindings. The view it
        // returns is not used.
        DataBindingInflater inflater = new DataBindingInflater(activity);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.id, "@id/tvTitle")
                .addAttribute(R.attr.viewBindInject, "text={name},visibility={shown}")
                .build();
        inflater.onCreateView(null, "TextView", activity, attrs);
        // The bindings are applied to a separate TextView given the same id under root, which
        // shows that a binding reaches its target through the id it was created with.
        FrameLayout root = new FrameLayout(activity);
        TextView text = new TextView(activity);
        text.setId(R.id.tvTitle);
        root.addView(text);
        BindingGroup group = new BindingGroup(root);
        for (ViewBinding binding : inflater.bindings) {
            group.addBinding(binding);
        }
        Map<String, Object> row = new HashMap<>();
        row.put("name", "Gold");
        row.put("shown", View.GONE);
        // bindAll applies every collected binding to the row: the "name" value "Gold" becomes the
        // text, and the "shown" value View.GONE becomes the visibility.
        group.bindAll(row);
        assertEquals("Gold", text.getText().toString());
        assertEquals(View.GONE, text.getVisibility());
    }

    @Test
    public void imageViewGivenAnEmptyUrlDropsThePreviousItemsImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Setting a url and then a drawable stands for the image of an earlier item. The later
        // empty url must clear it, so a reused view shows no image left over from before.
        SFImageView image = new SFImageView(activity, null);
        image.setImgUrl("http://images.example/a.png");
        image.setImageDrawable(new ColorDrawable(Color.RED));
        image.setImgUrl("");
        assertNull(image.getDrawable());
    }
}
