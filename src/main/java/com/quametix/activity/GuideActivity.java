/*
 * Shows a four-page swipeable introduction. A button on the last page records that the
 * introduction has been seen and opens MainActivity. onCreate inflates the pages, wires that
 * button before its page joins the list, and hands the list to a ViewPagerAdapter on the
 * guidePages_id pager.
 */
package com.quametix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wfs.util.SharedPreferencesUtils;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.adapter.ViewPagerAdapter;
import com.quametix.entity.User;
import com.quametix.util.URLs;

import java.util.ArrayList;

/**
 * GuideActivity：实现首次启动的引导页面
 */
public class GuideActivity extends BaseActivity
{

    private LayoutInflater inflater;
    private ViewPager viewPager;
    private ArrayList<View> pageViews;
    private View viewpager_item4;
    private TextView tv = null;
    private FingerprintManagerCompat fingerprintManager = null;
    Button enterButton;

    User loginUser;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_viewpager);
        fingerprintManager = FingerprintManagerCompat.from(this);
        // Each time this screen is created, the stored isLogin flag is set to false.
        SharedPreferencesUtils.setParam(GuideActivity.this, "isLogin", false);

        loginUser = MyApplication.getInstance().getLogin();
        inflater = LayoutInflater.from(this);

        // Kept in its own field because the enter button is looked up in this page before the page
        // is added to pageViews.
        viewpager_item4 = inflater.inflate(R.layout.welcome_viewpageritemfouth, null);
        pageViews = new ArrayList<View>();
        enterButton = (Button) viewpager_item4.findViewById(R.id.view4_image);
        enterButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Stores true under the URLs.ifNewGuide key before leaving. finish then removes
                // this screen, so Back from MainActivity does not return here.
                SharedPreferencesUtils.setParam(GuideActivity.this, URLs.ifNewGuide, true);
                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                GuideActivity.this.startActivity(intent);
                GuideActivity.this.finish();

            }
        });
        pageViews.add(inflater.inflate(R.layout.welcome_viewpageritemone, null));
        pageViews.add(inflater.inflate(R.layout.welcome_viewpageritemtwo, null));
        pageViews.add(inflater.inflate(R.layout.welcome_viewpageritemthree, null));
        // Page order is the order of adding: one, two, three, then the page with the enter button.
        pageViews.add(viewpager_item4);
        viewPager = (ViewPager) findViewById(R.id.guidePages_id);
        // Keeps up to two pages on each side of the current one built. Of these four pages, at
        // most one, the page farthest away, is released at a time.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ViewPagerAdapter(GuideActivity.this, pageViews));
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());


    }

    /**
     * Every callback is empty, so page changes trigger nothing.
     */
    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageScrollStateChanged(int arg0)
        {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {
        }

        @Override
        public void onPageSelected(int arg0)
        {
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed(); //按下返回键，触发activity结束
        finish();
    }
}
