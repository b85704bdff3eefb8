/*
 * Lets the user pick an address one level at a time. Three tab labels show the choice made at
 * levels 0, 1 and 2, and a list below shows the regions for the current level. The caller drives
 * every step: it loads a level's regions with setData, updates the tab labels with setTextSt,
 * moves the highlight with setViewVisibility, and reads the tapped row through getSelectIds and
 * getSelectName. All views are looked up in onCreate, so every setter must run after the dialog
 * has been shown.
 */
package com.quametix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.wfs.util.StringUtils;
import com.quametix.R;
import com.quametix.adapter.HomeAddressTypeAdapter;
import com.quametix.entity.HomeSelectAddressBean;

import java.util.ArrayList;
import java.util.List;

public class HomeCheckAddressTypesDialog extends Dialog {

    /**
     * This is the dialog's own copy of the current level's regions. setTextSt indexes into it, so
     * it must match what the list shows.
     */
    List<HomeSelectAddressBean> selectedAddresses = new ArrayList<HomeSelectAddressBean>();
    ListView listView;
    HomeAddressTypeAdapter adapter;
    private View.OnClickListener mOnClick;
    TextView titleText;
    TextView firstItemText;
    TextView secondItemText;
    TextView thirdItemText;
    List<TextView> itemTextViews = new ArrayList<TextView>();
    View firstIndicator;
    View secondIndicator;
    View thirdIndicator;
    private AdapterView.OnItemClickListener mOnItemClick;

    public HomeCheckAddressTypesDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_check_address_type_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initViews();

    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_title);
        firstItemText = (TextView) findViewById(R.id.tv1);
        secondItemText = (TextView) findViewById(R.id.tv2);
        thirdItemText = (TextView) findViewById(R.id.tv3);
        itemTextViews.add(firstItemText);
        itemTextViews.add(secondItemText);
        itemTextViews.add(thirdItemText);
        firstIndicator = findViewById(R.id.view1);
        secondIndicator = findViewById(R.id.view2);
        thirdIndicator = findViewById(R.id.view3);
        listView = (ListView) findViewById(R.id.check_goods_type_listview);
        adapter = new HomeAddressTypeAdapter(mContext);
        listView.setAdapter(adapter);
    }

    /**
     * Replaces the list contents rather than appending to them. The old items are cleared, the new
     * ones are copied in, and the adapter is pointed at the copy. position is the row to mark as
     * current and scroll to.
     */
    public void setData(List<HomeSelectAddressBean> dataList, int position) {
        selectedAddresses.clear();
        selectedAddresses.addAll(dataList);
        adapter.setList(selectedAddresses);
        setselect(position);
    }
    /**
     * One listener serves all three tab labels, so it must tell them apart by view id.
     */
    public void setOnClickListener(View.OnClickListener onClick) {
        this.mOnClick = onClick;
        firstItemText.setOnClickListener(mOnClick);
        secondItemText.setOnClickListener(mOnClick);
        thirdItemText.setOnClickListener(mOnClick);



    }

    /**
     * Writes the chosen region's name into the tab for level and resets the deeper tabs to "请选择".
     * For example, level 0 with position 3 puts the fourth region's name in the first tab and
     * resets the second and third. Level 2 touches only the third tab. position must be a valid
     * index into the current list, and any other level changes nothing.
     */
    public void setTextSt(int level,int position) {
       if(level==0){
           firstItemText.setText(selectedAddresses.get(position).getRegion_name());
           secondItemText.setText("请选择");
           thirdItemText.setText("请选择");
       }else if(level==1){
           secondItemText.setText(selectedAddresses.get(position).getRegion_name());
           thirdItemText.setText("请选择");
       }else if(level==2){
           thirdItemText.setText(selectedAddresses.get(position).getRegion_name());
       }
    }

    public void setTitle(String title) {
        if (!StringUtils.isEmpty(title))
            titleText.setText(title);

    }

    /**
     * Jumps to the first row at once, unlike setselect, which scrolls smoothly.
     */
    public void setTop() {

        listView.setSelection(0);

    }

    /**
     * Moves the indicator and the highlight colour to the tab for level. Level 1 also shows the
     * second tab and hides the third, and level 2 shows the third. Level 0 leaves tab visibility
     * unchanged.
     */
    public void setViewVisibility(int level) {
        if (level == 0) {
            firstIndicator.setVisibility(View.VISIBLE);
            secondIndicator.setVisibility(View.INVISIBLE);
            thirdIndicator.setVisibility(View.INVISIBLE);
            firstItemText.setTextColor(mContext.getResources().getColor(R.color.title_color));
            secondItemText.setTextColor(mContext.getResources().getColor(R.color.co_333333));
            thirdItemText.setTextColor(mContext.getResources().getColor(R.color.co_333333));
        } else if (level == 1) {
            firstIndicator.setVisibility(View.INVISIBLE);
            secondIndicator.setVisibility(View.VISIBLE);
            thirdIndicator.setVisibility(View.INVISIBLE);
            firstItemText.setTextColor(mContext.getResources().getColor(R.color.co_333333));
            secondItemText.setTextColor(mContext.getResources().getColor(R.color.title_color));
            thirdItemText.setTextColor(mContext.getResources().getColor(R.color.co_333333));
            secondItemText.setVisibility(View.VISIBLE);
            thirdItemText.setVisibility(View.GONE);

        }else if(level==2){
            firstIndicator.setVisibility(View.INVISIBLE);
            secondIndicator.setVisibility(View.INVISIBLE);
            thirdIndicator.setVisibility(View.VISIBLE);
            firstItemText.setTextColor(mContext.getResources().getColor(R.color.co_333333));
            secondItemText.setTextColor(mContext.getResources().getColor(R.color.co_333333));
            thirdItemText.setTextColor(mContext.getResources().getColor(R.color.title_color));
            thirdItemText.setVisibility(View.VISIBLE);
        }

    }
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClick) {
        this.mOnItemClick = onItemClick;
        listView.setOnItemClickListener(mOnItemClick);
    }

    public void setselect(int pos) {
        adapter.setmCurrentPos(pos);
        final int position = pos;
        // The scroll is posted so that it runs after the list has laid out the data just handed to
        // the adapter.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.smoothScrollToPosition(position);
            }
        });
    }

    /**
     * Both getters read from the adapter, so position counts rows of the list as it is currently
     * shown.
     */
    public String getSelectIds(int position) {
      return  adapter.getItem(position).getRegion_id();
    }

    public String getSelectName(int position) {
      return  adapter.getItem(position).getRegion_name();
    }
}
