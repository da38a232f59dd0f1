/*
 * A layout holding one ViewFlipper that cycles through TextViews, one per list item, each showing
 * the item's user text followed by its price in a red span. init reads the styled attributes once:
 * delay, single-line mode, color, size, alignment, animation set and duration, text decoration and
 * typeface. bindItem applies them to each TextView when setDatas rebuilds the children. start and
 * stop are guarded by the running and detached flags, and the window attach and detach callbacks
 * call them. A click on the flipper reports the visible item and its index to the registered
 * listener.
 */
package com.ixsadex.tema.view.marqueeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.attrs.AttrIds;
import app.bean.VideoUserTaskMsgListDTO;

import listener.OnBannerItemClickListener;

import util.DisplayUtils;
import util.ListUtils;

import com.jhd.fmss.R;

import java.util.List;

public class TextBannerView extends RelativeLayout {
    /**
     * Milliseconds added to the flip interval in start, on top of twice the animation duration.
     */
    private int extraDelay = 0;//额外的延迟时间
    private boolean singleLine = false;
    private int textColor = 0xFF000000;
    /**
     * Passed to TextView.setTextSize(float), which treats the value as sp.
     */
    private int textSize = 16;
    private int gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
    private ViewFlipper flipper;
    private boolean useAnimStyle = false;
    private int animStyle = 0;
    private int inAnimRes = R.anim.anim_right_in;
    private int outAnimRes = R.anim.anim_left_out;
    /**
     * Milliseconds for each in and out animation; start also builds the flip interval from it.
     */
    private int animDuration = 1500;
    /**
     * True while off-window; start does nothing while it is set.
     */
    private boolean detached;
    private boolean running;
    private Animation inAnimation;
    private Animation outAnimation;
    private List<VideoUserTaskMsgListDTO> datas;
    /**
     * Holds the raw attribute value only briefly; after init it holds real Paint flag bits.
     */
    private int paintFlags = -1;
    /**
     * After init it holds a Typeface style constant; an attribute value of 0 stays 0, the same
     * value as Typeface.NORMAL.
     */
    private int textStyle = 0;
    private OnBannerItemClickListener itemClickListener;

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new FlipTask();
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Indexes 0 to 8 below are positions in AttrIds.textBannerViewAttrs, so that array's order must
        // stay as it is.
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.textBannerViewAttrs, defStyle, 0);
        extraDelay = ta.getInteger(4, extraDelay);//获取延迟时间
        singleLine = ta.getBoolean(5, false);//获取是否单行
        textColor = ta.getColor(6, textColor);//获取文字颜色
        // Only replaced when the attribute is set, so 16 stays otherwise; getDimension yields
        // pixels, which the cast truncates before conversion.
        if(ta.hasValue(7)){
            //获取文字大小
            textSize = (int)ta.getDimension(7,textSize);
            textSize = DisplayUtils.pxToSp(context,textSize);
        }
        // Attribute values: 0 means left, 1 center, 2 right; any other value falls back to left.
        int gravityFlag = ta.getInt(3, 0);
        switch (gravityFlag){
            case 2://右对齐
                gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;
                break;
            case 1://居中对齐
                gravity = Gravity.CENTER;
                break;
            case 0://左对齐(默认)
            default:
                gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
                break;
        }
        if(ta.hasValue(0)){
            //获取自定义动画时间
            animDuration = ta.getInt(0,animDuration);
        }
        //获取是否使用内置动画
        useAnimStyle = ta.hasValue(1);
        //获取动画类型,默认向右动画
        animStyle = ta.getInt(1, animStyle);
        // useAnimStyle depends on whether the attribute is present, not on its value, so an
        // explicit 0 still picks the bottom-in/top-out pair. A present but unmatched value such as
        // 5 keeps the right-in/left-out defaults.
        if(useAnimStyle){
            switch (animStyle){
                case 3://向左
                    inAnimRes = R.anim.anim_left_in;
                    outAnimRes = R.anim.anim_right_out;
                    break;
                case 2://向右
                    inAnimRes = R.anim.anim_right_in;
                    outAnimRes = R.anim.anim_left_out;
                    break;
                case 1://向上
                    inAnimRes = R.anim.anim_top_in;
                    outAnimRes = R.anim.anim_bottom_out;
                    break;
                case 0://向下
                    inAnimRes = R.anim.anim_bottom_in;
                    outAnimRes = R.anim.anim_top_out;
                    break;
            }
        }else{
            inAnimRes = R.anim.anim_right_in;
            outAnimRes = R.anim.anim_left_out;
        }
        //获取文字特效
        paintFlags = ta.getInt(2,paintFlags);
        // Raw values map as follows: 1 gives underline, 0 gives strike-through, and anything else,
        // including the -1 default, gives plain anti-aliasing.
        switch (paintFlags){
            case 1://下划线
                paintFlags = Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
                break;
            case 0://中划线
                paintFlags = Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
                break;
            case 2://无,默认
            default:
                paintFlags = Paint.ANTI_ALIAS_FLAG;
                break;
        }
        //文字样式
        textStyle = ta.getInt(8,textStyle);
        // Every attribute has been copied out by this point; the mapping below works only on the
        // stored int.
        ta.recycle();
        // Values outside 1 to 3 pass through unchanged to setTypeface.
        switch (textStyle){
            case 1:
                //粗体
                textStyle = Typeface.BOLD;
                break;
            case 2:
                //斜体
                textStyle = Typeface.ITALIC;
                break;
            case 3:
                //粗斜
                textStyle = Typeface.BOLD_ITALIC;
                break;
        }

        //动画容器
        flipper = new ViewFlipper(getContext());
        LayoutParams flipperParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        flipper.setLayoutParams(flipperParam);
        addView(flipper);
        flipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed child index equals the list index because setDatas inserts the
                // children in list order at position i.
                int activeIndex = flipper.getDisplayedChild();
                if(itemClickListener != null){
                    itemClickListener.onItemClick(datas.get(activeIndex),activeIndex);
                }
            }
        });
    }
    /**
     * Both animations get the configured duration and a linear interpolator, replacing what the
     * resource declares.
     */
    private void setAnimations(int inAnimRes,int outAnimRes){
        //进入动画
        inAnimation = AnimationUtils.loadAnimation(getContext(), inAnimRes);
        inAnimation.setDuration(animDuration);
        inAnimation.setInterpolator(new LinearInterpolator());
        flipper.setInAnimation(inAnimation);
        //退出动画
        outAnimation = AnimationUtils.loadAnimation(getContext(), outAnimRes);
        outAnimation.setDuration(animDuration);
        outAnimation.setInterpolator(new LinearInterpolator());
        flipper.setOutAnimation(outAnimation);
    }

    private void bindItem(TextView tv,int position){
        VideoUserTaskMsgListDTO dto = datas.get(position);
        // Dividing by 100.0 yields a decimal string; e.g. 1250 becomes "12.5" and 100 becomes
        // "1.0".
        String money = dto.getPrice()/100.0+"";
        // The user text and the colored price span are parsed as one HTML string, so the span
        // keeps its own color while the rest of the text takes textColor.
        tv.setText(Html.fromHtml(dto.getUserInfo() + "<font color='#FF003C'>"+money+"元</font>"));
        tv.setSingleLine(singleLine);//设置单行
        tv.setEllipsize(TextUtils.TruncateAt.END);//截断
        tv.setTextColor(textColor);//设置文字颜色
        tv.setTextSize(textSize);//设置文字大小
        tv.setGravity(gravity);//设置对齐方向
        // setFlags replaces every paint flag, which is why init folds the anti-alias bit into each
        // paintFlags value.
        tv.getPaint().setFlags(paintFlags);//设置文字特效
        tv.setTypeface(null,textStyle);//设置文字样式
    }
    /**
     * 开始
     */
    public void start(){
        // All three checks must pass: a repeat call while running, a call while detached, or a
        // flipper that is already flipping does nothing.
        if(!running && !detached && !flipper.isFlipping()){
            running = true;
            if(useAnimStyle){
                setAnimations(inAnimRes,outAnimRes);
            }else{//默认动画
                setAnimations(R.anim.anim_right_in,R.anim.anim_left_out);
            }
            // With the default 1500ms duration and no extra delay, flips come every 3000ms.
            flipper.setFlipInterval(animDuration*2 + extraDelay);
            flipper.startFlipping();
        }
    }
    /**
     * 停止
     */
    public void stop(){
        // Only acts after start has set running; both animations are cancelled so a half-played
        // transition does not carry on after flipping stops.
        if(running){
            running = false;
            if(inAnimation != null){
                inAnimation.cancel();
            }
            if(outAnimation != null){
                outAnimation.cancel();
            }
            flipper.stopFlipping();
            flipper.clearAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        // Resumes flipping on reattach; start is still a no-op if running is already true.
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        stop();
    }

    /**
     * 设置数据
     */
    public void setDatas(List<VideoUserTaskMsgListDTO> datas){
        this.datas = datas;
        // A null or empty list leaves the current children in place and does not call start.
        if(ListUtils.isNotEmpty(datas)){
            flipper.removeAllViews();
            for(int i = 0;i < this.datas.size();i++){
                TextView textView = new TextView(getContext());
                bindItem(textView,i);
                flipper.addView(textView,i);
            }
            // Called after the children exist; if flipping is already under way, start's guard
            // keeps the current timing.
            start();
        }
    }

    public void setItemOnClickListener(OnBannerItemClickListener listener){
        this.itemClickListener = listener;
    }

    private class FlipTask implements Runnable{
        @Override
        public void run() {
            if(running){
                flipper.showNext();
                postDelayed(this,(animDuration + extraDelay));
            }else{
                stop();
            }
        }
    }

}
