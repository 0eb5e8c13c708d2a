/*
 * Builds the home screen: a rotating ad pager with indicator dots, a pager of hot loan listings
 * fetched from the server, a line chart of invested amounts, and icons that open the ranking,
 * auto-bid, sign-in and notification screens. onCreateView inflates the layout once, injects the
 * annotated views, then sets up the ad pager and the chart (which requests its own data), requests
 * the hot listings, and starts a Timer. The Timer posts a message every two seconds to a Handler
 * that advances both pagers together. The Handler shares currentIndex and currentIndexhot with the
 * page-change listeners that move the dots. onPause cancels the Timer and onResume starts a new
 * one.
 */
package com.dalvirex.sihaiinvest.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.dalvirex.adapter.ViewPagerAdapter;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.utils.SharedDataUtil;
import com.dalvirex.bean.HotResultListBean;
import com.dalvirex.bean.MonthResultListBean;
import com.dalvirex.sihaiinvest.LoginActivity;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.sihaiinvest.main.fragment2.JieKuanProjectInfoActivity;
import com.dalvirex.sihaiinvest.main.tongzhi.TongZhiActivity;
import com.dalvirex.sihaiinvest.paiming.PaiMingActivity;
import com.dalvirex.sihaiinvest.qiandao.QianDaoActivity;
import com.dalvirex.sihaiinvest.zidongtoubiao.ZiDongTouBiaoActivity;
import com.dalvirex.ui.RoundProgressBar;
import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.LLog;
import com.dalvirex.utils.Tools;
import com.dalvirex.utils.Urls;
import com.dalvirex.utils.Utils;
import com.dalvirex.utils.XHttpUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页面
 */
public class Fragment1 extends Fragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener {
    /**
     * Inflated root, kept across onCreateView calls so the layout and its setup run only on the
     * first call for this fragment instance.
     */
    private View view;
    /**
     * Inflater built from the application context, used to inflate each hot listing page.
     */
    private LayoutInflater mInflater;
    @ViewInject(R.id.lineChart)
    LineChart lineChart;// 趋势图布局
    @ViewInject(R.id.viewpager_top)
    private ViewPager mViewpager;// 顶部广告位滚动条
    @ViewInject(R.id.viewpager_top_hot)
    private ViewPager viewpager_top_hot;// 热门标的滚动条
    @ViewInject(R.id.ll_point)
    LinearLayout ll_point;// 顶部广告位滚动条的点点容器
    @ViewInject(R.id.ll_point_hot)
    LinearLayout ll_point_hot;// 热门标的滚动条的点点容器

    @ViewInject(R.id.refreshtime)
    private TextView refreshtime; // 刷新时间

    @ViewInject(R.id.meiripaiming)
    ImageView meiripaiming; // 每日排名

    @ViewInject(R.id.zidongtoubiao)
    ImageView zidongtoubiao; // 自动投标

    @ViewInject(R.id.shoujiqiandao)
    ImageView shoujiqiandao; // 手机签到

    @ViewInject(R.id.tongzhi)
    private ImageView tongzhi; // 铃铛布局

    /**
     * Month rows drawn by setData; empty until the chart request succeeds, after which it holds
     * the server's result list minus its last two rows.
     */
    List<MonthResultListBean.MonthBean> monthList = new ArrayList<MonthResultListBean.MonthBean>();
    /**
     * Ad pager dots, one per entry in imageSourceId; the disabled dot marks the current page.
     */
    private ImageView[] points;
    private List<Integer> imageSourceId;
    /**
     * Shared by onPageSelected and the Handler, so a manual swipe changes where the next automatic
     * step starts.
     */
    private int currentIndex;// 顶部广告位指定的指示点位置
    /**
     * Same role as currentIndex for the hot pager; reset to 0 when initHotView builds the dots.
     */
    private int currentIndexhot;// 热门标的指定的指示点位置
    private ArrayList<View> mVpViews;

    private ImageView[] pointsHot;
    private ViewPagerAdapter mVpAdapter;
    private ViewPagerAdapter hotViewAdapter;

    /**
     * Null while paused; onResume uses null to know it must build a new Timer, because a cancelled
     * java.util.Timer cannot schedule further tasks.
     */
    private Timer timer;

    /**
     * Pages for the hot pager, also read by the Handler as its wrap-around count; stays empty
     * until initHotView fills it.
     */
    private ArrayList<View> hotViewList = new ArrayList<View>();

    /**
     * 更新热门标的View
     */
    private void initHot() {
        // No request parameters are sent; the empty map is only wrapped by BaseRequestParams.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        BaseRequestParams param = new BaseRequestParams(Utils.context,
                paramsMap);
        // Posts to /Pub/hot; the callback parses the body with the shared Gson and builds the
        // pages when the bean reports success, otherwise it shows the bean's message in a toast.
        XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/Pub/hot", param,
                new BaseRequestCallBack(Utils.context) {
                    public void onSuccess(ResponseInfo responseInfo) {
                        super.onSuccess(responseInfo);
                        try {
                            HotResultListBean basebean = Tools.getInstance()
                                    .getGson()
                                    .fromJson(
                                            (String) responseInfo.result,
                                            HotResultListBean.class);
                            if (basebean.isSuccess()) {
                                initHotView(basebean.getResult());
                            } else {
                                WinToast.toast(Utils.context, basebean.getMsg());
                            }
                        } catch (Exception e) {
                            // Parse and page-building errors are logged rather than shown, which
                            // leaves the hot pager without pages.
                            LLog.e(Utils.context, e);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String msg) {
                        super.onFailure(e, msg);
                    }
                });
    }

    /**
     * 创建热点标的View集合
     *
     * @param result
     */
    private void initHotView(List<HotResultListBean.HotResultBean> result) {
        // A null or empty result returns before an adapter or any dots are created.
        if (result == null) {
            return;
        }
        if (result.size() == 0) {
            return;
        }
        // The adapter wraps hotViewList itself, so pages added by the loop below reach the pager
        // through notifyDataSetChanged.
        hotViewAdapter = new ViewPagerAdapter(hotViewList);
        LinearLayout.LayoutParams convertViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < result.size(); i++) {
            HotResultListBean.HotResultBean bean = result.get(i);
            View convertView = mInflater.inflate(R.layout.fragment1_item, null);
            convertView.setLayoutParams(convertViewParams);
            TextView borrow_name = (TextView) convertView.findViewById(R.id.borrow_name);
            borrow_name.setText(bean.getBorrow_name());
            TextView borrow_use = (TextView) convertView.findViewById(R.id.borrow_use);
            borrow_use.setText(bean.getBorrow_use());
            TextView borrow_interest_rate = (TextView) convertView.findViewById(R.id.borrow_interest_rate);
            // The rate is shown as received, with a percent sign appended.
            borrow_interest_rate.setText(bean.getBorrow_interest_rate() + "%");
            TextView borrow_duration = (TextView) convertView.findViewById(R.id.borrow_duration);
            borrow_duration.setText(bean.getBorrow_duration());
            TextView borrow_money = (TextView) convertView.findViewById(R.id.borrow_money);
            // The amount is parsed as a float and divided by 10000, e.g. "250000" becomes 25.0; a
            // non-numeric value throws and is caught by the try in onSuccess.
            borrow_money.setText(Float.valueOf(bean.getBorrow_money()) / 10000 + "");
            TextView progress = (TextView) convertView.findViewById(R.id.progress);
            progress.setText(bean.getProgress() + "%");
            RoundProgressBar progressBar = (RoundProgressBar) convertView.findViewById(R.id.progressBar);
            // The ring takes an int, so a progress of "66.7" is truncated to 66 while the text
            // still reads 66.7%.
            progressBar.setProgress(Float.valueOf(bean.getProgress()).intValue());
            // The listing id is carried in the tag and read back in onClick to open that listing's
            // detail screen.
            convertView.setTag(bean.getId());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String ids = (String) v.getTag();
                    Intent toTouZiJieKuanProjectInfoActivity = new Intent(Utils.context, JieKuanProjectInfoActivity.class);
                    toTouZiJieKuanProjectInfoActivity.putExtra("id", ids);
                    startActivity(toTouZiJieKuanProjectInfoActivity);
                }
            });
            hotViewList.add(convertView);
        }

        viewpager_top_hot.setAdapter(hotViewAdapter);
        // The hot pager has its own listener so its dots move independently of the ad pager's.
        viewpager_top_hot.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int positon) {
                currentIndexhot = positon;
                sethotPoint(positon);
            }
        });
        viewpager_top_hot.setCurrentItem(0);
        hotViewAdapter.notifyDataSetChanged();
        // 指定点
        LinearLayout.LayoutParams hotParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Margins are raw pixels, 5 on each side.
        hotParams.setMargins(5, 0, 5, 0);
        // One dot per listing; each starts enabled and the first is disabled below to mark page 0.
        pointsHot = new ImageView[result.size()];
        for (int i = 0; i < result.size(); i++) {
            pointsHot[i] = new ImageView(Utils.context);
            pointsHot[i].setLayoutParams(hotParams);
            pointsHot[i].setBackgroundResource(R.drawable.viewpager_point);
            pointsHot[i].setEnabled(true);
            pointsHot[i].setTag(i);
            ll_point_hot.addView(pointsHot[i]);
        }
        // Resetting the shared index makes the next Handler tick move to page 1.
        currentIndexhot = 0;
        pointsHot[currentIndexhot].setEnabled(false);
    }

    /**
     * 指定热门标的View指示点的位置
     *
     * @param positon
     */
    private void sethotPoint(int positon) {
        // Before initHotView has created dots, an empty array turns the loop into a no-op.
        if (pointsHot == null) {
            pointsHot = new ImageView[0];
        }
        for (int i = 0; i < pointsHot.length; i++) {
            pointsHot[i].setEnabled(true);
        }
        // An out-of-range position is swallowed.
        try {
            pointsHot[positon].setEnabled(false);
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On a later call the cached view is reused; clearing its former parent's children
        // detaches it so it can be returned and attached again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        } else {
            // First call only: inflate, then inject the @ViewInject fields, which the setup steps
            // below rely on.
            view = inflater.inflate(R.layout.fragment1, container, false);
            // 注解到View
            ViewUtils.inject(this, view);
            // Taken from the application context rather than the passed inflater, so listing pages
            // are inflated against that context.
            mInflater = LayoutInflater.from(Utils.context);
            initViewPager();
            // Configures the chart, draws it empty and starts its data request.
            initLineChartData();
            // 每日排名
            meiripaiming.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent toPaiMingActivity = new Intent(getActivity(), PaiMingActivity.class);
                    startActivity(toPaiMingActivity);
                }
            });
            // 自动投标
            zidongtoubiao.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Auto-bid and sign-in both require stored login data: if either the saved
                    // phone or the saved password string is empty, the login screen opens instead.
                    if (SharedDataUtil.getSharedStringData(getActivity(), "phone").equals("") || SharedDataUtil.getSharedStringData(getActivity(), "password").equals("")) {
                        tologin();
                    } else {
                        Intent toZiDongTouBiaoActivity = new Intent(getActivity(), ZiDongTouBiaoActivity.class);
                        startActivity(toZiDongTouBiaoActivity);
                    }

                }
            });
            // 手机签到
            shoujiqiandao.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same stored-login check as the auto-bid icon.
                    if (SharedDataUtil.getSharedStringData(getActivity(), "phone").equals("") || SharedDataUtil.getSharedStringData(getActivity(), "password").equals("")) {
                        tologin();
                    } else {
                        Intent toQianDaoActivity = new Intent(getActivity(), QianDaoActivity.class);
                        startActivity(toQianDaoActivity);
                    }
                }
            });
            tongzhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent toTongZhiActivity = new Intent(getActivity(), TongZhiActivity.class);
                    startActivity(toTongZhiActivity);
                }
            });
            initHot();// 加载热点标的
            // The first Timer starts here; onResume, which follows onCreateView, then finds timer
            // non-null and does not start a second one.
            setTimerTask();// Timer 幻灯片设置
            // The caption is fixed at the time of first creation and is not refreshed when the
            // cached view is reused.
            refreshtime.setText("累计数据截止于：" + Tools.getDataTime());
        }
        return view;
    }

    /**
     * Styles the chart with touch, drag and scaling off, only the left axis shown, grid lines on
     * that axis only and the legend hidden, draws it once from the current monthList, then
     * requests data that redraws it.
     */
    private void initLineChartData() {
        lineChart.setNoDataTextDescription("暂无数据");
        lineChart.setDrawBorders(false);
        Calendar c = Calendar.getInstance();
        lineChart.setDescriptionColor(0xFFC9C9C9);
        // The description shows the device's current year followed by 年.
        lineChart.setDescription(c.get(Calendar.YEAR) + "年");
        lineChart.setDrawGridBackground(false);
        lineChart.setGridBackgroundColor(0x70FFFFFF);
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        /**
         * 隐藏右侧Y轴
         */
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        lineChart.getAxisRight().setAxisLineColor(0xFF000000); // 设置轴的颜色。
        lineChart.getAxisLeft().setDrawGridLines(true);

        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 设置x轴标签位置。
        xAxis.setSpaceBetweenLabels(0); // 标签之间的间隔。
        xAxis.setDrawGridLines(false); // 设置是否绘制网格线。
        xAxis.setTextColor(0xFFA5A5A5);
        // monthList is still empty here, so this first pass draws an empty series with the fixed
        // axis maximum from setData.
        setData();
        initLineChart();
    }

    /**
     * Turns monthList into one x label and one point per row, in list order, with the row index as
     * the x position.
     */
    private void setData() {
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < monthList.size(); i++) {
            MonthResultListBean.MonthBean monthBean = monthList.get(i);
            // Labels are the month value followed by two spaces.
            xVals.add(monthBean.getMonth() + "  ");
            // Thousands separators are removed before parsing and the value is rounded half-up to
            // two places, e.g. "1,234.567" becomes 1234.57; a string BigDecimal cannot parse
            // throws out of this method.
            String invest = monthBean.getInvest().replace(",", "");
            BigDecimal bd = new BigDecimal(invest);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            yVals1.add(new Entry(bd.floatValue(), i)); // yVals1--Y轴上的数据，i--x轴上对应的值
        }
        LineDataSet set1; // 线条
        set1 = new LineDataSet(yVals1, "累计金额");
        // 设置Y轴坐标位置，左侧或右侧。这只适用于linecharts。
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(0xFFFF6200);// 折线颜色
        set1.setCircleColor(Color.RED);// 小圆点颜色
        // 圆心圈圈
        set1.setDrawCircleHole(true);
        // 圆心大小
        set1.setCircleSize(0f);
        // 折线宽度
        set1.setLineWidth(2f);
        set1.setFillAlpha(65);
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        // create a data object with the datasets

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();

        dataSets.add(set1); // add the datasets
        LineData data = new LineData(xVals, dataSets);
        // DataSet集合包装到LineData实例中
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        data.setDrawValues(false);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(0xFFA5A5A5);
        // An empty or all-zero series fixes the axis top at 99999; otherwise the top gets 10%
        // headroom, e.g. a peak of 5000 sets it to 5500.
        if (data.getYMax() == 0) {
            leftAxis.setAxisMaxValue(99999f);
        } else {
            leftAxis.setAxisMaxValue(data.getYMax() * 1.1f);
        }
        lineChart.setData(data);
        // Forces a redraw so the new data appears.
        lineChart.invalidate();
    }

    private void initLineChart() {
        // Cleared before the request; the response replaces the list object outright.
        monthList.clear();
        HttpUtils http = new HttpUtils();
        // The request gives up after a 2000 ms timeout.
        http.configTimeout(2000);
        http.send(HttpRequest.HttpMethod.GET, Urls.getSERVER_URL() + "/TV/index?command=daychart",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            LLog.v(responseInfo.result);
                            MonthResultListBean basebean = Tools.getInstance()
                                    .getGson()
                                    .fromJson(responseInfo.result, MonthResultListBean.class);
                            // Only an errorCode of "200" counts as success; other codes leave the
                            // chart and the summary texts unchanged.
                            if (basebean.getErrorCode().equals("200")) {
                                monthList = basebean.getResult();
                                if (monthList.size() > 0) {
                                    // The second-to-last row supplies the daily figure and the
                                    // last row the invested and earned totals; neither row is
                                    // charted.
                                    MonthResultListBean.MonthBean riBean = basebean.getResult().get(basebean.getResult().size() - 2);
                                    TextView ritongji = (TextView) view.findViewById(R.id.ritongji);
                                    ritongji.setText(riBean.getInvest());
                                    MonthResultListBean.MonthBean maxBean = basebean.getResult().get(basebean.getResult().size() - 1);
                                    TextView alltouzi = (TextView) view.findViewById(R.id.alltouzi);
                                    alltouzi.setText(maxBean.getInvest().toString());
                                    TextView allzhuanqu = (TextView) view.findViewById(R.id.allzhuanqu);
                                    allzhuanqu.setText(maxBean.getMoney());
                                }
                                // monthList is the same list object as basebean.getResult(), so
                                // each remove shrinks the size the next call reads: with 14 rows
                                // the first call removes index 13 and the second removes index 12,
                                // leaving 12 rows for setData.
                                monthList.remove(basebean.getResult().size() - 1);
                                monthList.remove(basebean.getResult().size() - 1);
                                setData();
                            }
                        } catch (Exception e) {
                            LLog.v(e.getMessage());
                        } finally {
                            // A null result list is replaced by an empty one so later setData
                            // calls can still iterate over monthList.
                            if (monthList == null) {
                                monthList = new ArrayList<MonthResultListBean.MonthBean>();
                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Failures are only logged; the chart keeps its empty first drawing.
                        LLog.v("月份表格返回失败--failure:" + s);
                    }

                });
    }

    // 广告轮播图
    private void initViewPager() {
        // The ad images are three bundled drawables, not server data.
        imageSourceId = new ArrayList<Integer>();
        imageSourceId.add(R.drawable.temp1);
        imageSourceId.add(R.drawable.temp2);
        imageSourceId.add(R.drawable.temp3);
        mVpViews = new ArrayList<View>(); // 滚动条的View集合
        // The adapter wraps mVpViews, which the loop below fills before the adapter is set on the
        // pager.
        mVpAdapter = new ViewPagerAdapter(mVpViews);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < imageSourceId.size(); i++) {
            ImageView iv = new ImageView(Utils.context);
            iv.setLayoutParams(mParams);
            iv.setImageResource(imageSourceId.get(i));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mVpViews.add(iv);
        }
        // Dots are built from imageSourceId before the pager is wired, so setCurPoint always finds
        // a points array of the same length.
        initPoint();
        mViewpager.setAdapter(mVpAdapter);
        // The fragment itself receives the ad pager's page events.
        mViewpager.setOnPageChangeListener(this);
        mViewpager.setCurrentItem(0);
    }

    private void setCurPoint(int positon) {
        // Loops over imageSourceId's size, which equals points.length because initPoint sized the
        // array from it.
        for (int i = 0; i < imageSourceId.size(); i++) {
            points[i].setEnabled(true);
        }
        // Positions outside the dot range leave every dot enabled.
        if (positon >= 0 && positon < points.length) {
            points[positon].setEnabled(false);
        }

    }

    private void initPoint() {
        // Dots are 12 by 12 raw pixels with 5 px side margins, not scaled by screen density.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                12, 12);
        mParams.setMargins(5, 0, 5, 0);
        points = new ImageView[imageSourceId.size()];

        for (int i = 0; i < imageSourceId.size(); i++) {
            points[i] = new ImageView(Utils.context);
            points[i].setLayoutParams(mParams);
            points[i].setBackgroundResource(R.drawable.viewpager_point);
            points[i].setEnabled(true);
            points[i].setTag(i);
            ll_point.addView(points[i]);
        }
        currentIndex = 0;
        points[currentIndex].setEnabled(false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int positon, float positionOffset,
                               int positionOffsetPixels) {

    }

    /**
     * Only the ad pager reports here; the hot pager has its own listener (initHotView).
     */
    @Override
    public void onPageSelected(int positon) {
        // Syncing the shared index lets the Handler continue from the page the user swiped to.
        currentIndex = positon;
        setCurPoint(positon);
    }

    /**
     * Created without an explicit Looper, so it handles messages on the thread that constructs the
     * fragment; the Timer thread only posts messages and never touches views.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick advances both pagers one page and wraps to 0 on reaching the page count,
            // e.g. with three ads the ad pager shows 1, 2, 0, 1 in turn.
            if (msg.what == 1) {
                currentIndex++;
                currentIndexhot++;
                if (currentIndex == imageSourceId.size()) {
                    currentIndex = 0;
                }
                // hotViewList.size() is read on every tick, so the wrap point changes once the
                // listings have loaded.
                if(currentIndexhot== hotViewList.size()){
                    currentIndexhot=0;
                }
                mViewpager.setCurrentItem(currentIndex);
                viewpager_top_hot.setCurrentItem(currentIndexhot);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops the ticks while the fragment is paused; nulling the field tells
        // onResume to create a fresh Timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 暂停时取消的轮播在返回时重新开始
        if (timer == null) {
            setTimerTask();
        }
    }

    public void setTimerTask() {
        timer = new Timer();
        // The first tick fires after 1000 ms and the following ones every 2000 ms, on the Timer's
        // own background thread.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // obtainMessage takes a Message from the Handler's pool rather than allocating a
                // new one.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);

            }
        }, 1000, 2000);
    }

    /**
     * Required by View.OnClickListener but empty; each icon is given its own anonymous listener in
     * onCreateView.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 未登录跳转
     */
    private void tologin() {
        // Opens the login screen from the hosting activity; nothing here waits for the login to
        // finish.
        Intent toLoginActivity = new Intent(getActivity(), LoginActivity.class);
        startActivity(toLoginActivity);
    }

}
