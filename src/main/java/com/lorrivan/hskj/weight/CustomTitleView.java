/*
 * Builds a title bar by inflating a layout into this view and styling its title text and
 * background from XML attributes, falling back to app color and dimension resources when an
 * attribute is absent. The constructor runs init, which looks up the three child views once and
 * keeps them in fields. The public setters rely on those fields, so they work only after
 * construction. The back area is shown only once a click listener is attached.
 */
package com.lorrivan.hskj.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrivan.hskj.R;

public class CustomTitleView extends RelativeLayout {

    private TextView tv_custom_title;
    private RelativeLayout iv_back;
    private RelativeLayout rl_custom_title;

    public CustomTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_custom_title, this);
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        tv_custom_title = (TextView) findViewById(R.id.tv_custom_title);
        rl_custom_title = (RelativeLayout) findViewById(R.id.rl_custom_title);

        //初始化数据
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleView);

        // May be null when the attribute is not set, leaving the title empty.
        String title = ta.getString(R.styleable.CustomTitleView_title);

        int titleColor = ta.getColor(R.styleable.CustomTitleView_titleColor, getResources().getColor(R.color.colorBlack));

        // getDimension returns a value already converted to pixels, so the size is applied below
        // in pixel units to avoid scaling it a second time.
        float titleSize = ta.getDimension(R.styleable.CustomTitleView_titleSize, getResources().getDimension(R.dimen.font_title));

        int backGroundColor = ta.getColor(R.styleable.CustomTitleView_backgroundColor, getResources().getColor(R.color.white));
        // All values are copied into locals first, because the array must not be read after
        // recycling.
        ta.recycle();

        //赋值
        tv_custom_title.setText(title);
        tv_custom_title.setTextColor(titleColor);
        tv_custom_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        rl_custom_title.setBackgroundColor(backGroundColor);
    }

    public void setTitle(String displayName) {
        tv_custom_title.setText(displayName);
    }

    public void setTitle(int strId) {
        tv_custom_title.setText(strId);
    }


    public void setBackListener(View.OnClickListener onClickListener) {
        // Making the back area visible here ties its display to having a handler.
        iv_back.setVisibility(VISIBLE);
        iv_back.setOnClickListener(onClickListener);
    }
}
