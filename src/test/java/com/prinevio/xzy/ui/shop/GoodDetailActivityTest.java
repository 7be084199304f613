/*
 * Exercises the goods detail screen against the server from Host.server(). It covers the shown
 * name, hospital and price, option picking in a dialog, collecting, asking, sharing, and opening
 * the hospital, doctor and project screens. It also covers the pull-up second screen with its
 * introduction. Most tests get the screen from OrderFlowTest.goods with id 1 or 2; id 9999 gives
 * the off-shelf page, where collect, ask, hospital and doctor must start nothing. loggedOut() ends
 * the server session as well as clearing the in-app user, so collect and ask must pass through
 * LoginActivity. pullUp and introductionShows are shared steps.
 */
package com.prinevio.xzy.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.handler.ResponseHandler;
import com.prinevio.xzy.ui.index.project.ProjectDetailActivity;
import com.prinevio.xzy.ui.person.Me;
import com.prinevio.xzy.ui.person.user.LoginActivity;
import com.prinevio.xzy.ui.shop.doctor.DoctorDetailActivity;
import com.prinevio.xzy.ui.shop.hospital.HospitalIntroductionActivity;
import com.prinevio.xzy.ui.shop.order.OrderFlowTest;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodDetailActivityTest {

    /**
     * The view for id must be a TextView, or the cast throws.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** No user in the app and no session on the server. */
    static void loggedOut() {
        Host.server();
        // Logging out on the server as well as clearing BaseApp.user leaves neither side with a
        // session.
        Me.send(c -> ApiService.logout(RuntimeEnvironment.getApplication(), c));
        BaseApp.user = null;
    }

    @Test
    public void showsTheGoodsAndPickingAnOptionShowsItsPrice() {
        GoodDetailActivity detail = OrderFlowTest.goods("1");
        assertEquals("全切双眼皮·安全无痕", text(detail, R.id.txt_project_name));
        assertEquals("北京美丽阳光医疗美容医院", text(detail, R.id.txt_hospital_name));
        assertEquals("¥4320", text(detail, R.id.txt_cur_price));
        detail.findViewById(R.id.goods_detail_select).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The option is chosen by its label inside the dialog's decor view.
        Host.tap(dialog.getWindow().getDecorView(), "全切双眼皮升级版");
        // Picking the option replaces the selected text, current price and prepay amount with that
        // option's values.
        assertEquals("全切双眼皮升级版", text(detail, R.id.txt_select_project));
        assertEquals("¥4720", text(detail, R.id.txt_cur_price));
        assertEquals("590", text(detail, R.id.txt_pre_pay_price));
    }

    @Test
    public void unknownGoodsShowsOffShelf() {
        GoodDetailActivity detail = Host.start(GoodDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class)
                .putExtras(GoodDetailActivity.buildArguments("9999", 2)));
        // The off-shelf text may only appear after the load completes, so the test waits for it.
        Host.waitFor(() -> Host.texts(detail.getWindow().getDecorView()).contains("该商品已下架"));
    }

    @Test
    public void offShelfGoodsBarCollectAndAskDoNothing() throws Exception {
        Me.fresh();
        GoodDetailActivity detail = Host.start(GoodDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class)
                .putExtras(GoodDetailActivity.buildArguments("9999", 2)));
        View page = detail.getWindow().getDecorView();
        Host.waitFor(() -> Host.texts(page).contains("该商品已下架"));
        Host.tap(page, "收藏");
        Host.tap(page, "咨询");
        // This waits until the OkHttp client from ResponseHandler has no running calls, so any
        // request the taps sent has ended before the test checks that nothing was started.
        Host.waitFor(() -> ResponseHandler.getInstance(detail).getClient().dispatcher().runningCallsCount() == 0);
        Host.idle();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void offShelfGoodsHospitalAndDoctorOpenNothing() {
        GoodDetailActivity detail = Host.start(GoodDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class)
                .putExtras(GoodDetailActivity.buildArguments("9999", 2)));
        Host.waitFor(() -> Host.texts(detail.getWindow().getDecorView()).contains("该商品已下架"));
        detail.findViewById(R.id.goods_detail_hospital).performClick();
        detail.findViewById(R.id.txt_doctor_name).performClick();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void collectTogglesTheGoodsInMyCollection() throws Exception {
        Me.fresh();
        GoodDetailActivity detail = OrderFlowTest.goods("2");
        assertEquals("收藏", text(detail, R.id.txt_collect));
        detail.findViewById(R.id.txt_collect).performClick();
        // The toast is awaited before the label is read, since the label changes only once the
        // response is handled.
        Host.waitFor(() -> "收藏成功".equals(Host.toast()));
        assertEquals("收藏成功", text(detail, R.id.txt_collect));
        // The server's shop collection, page 1, is queried directly. It must include s_id 2 after
        // collecting and hold an empty data array after uncollecting.
        assertTrue(Me.send(c -> ApiService.getUserCollects(RuntimeEnvironment.getApplication(), "shop", 1, c)).contains("\"s_id\":\"2\""));
        detail.findViewById(R.id.txt_collect).performClick();
        Host.waitFor(() -> "取消收藏成功".equals(Host.toast()));
        assertEquals("收藏", text(detail, R.id.txt_collect));
        assertTrue(Me.send(c -> ApiService.getUserCollects(RuntimeEnvironment.getApplication(), "shop", 1, c)).contains("\"data\":[]"));
    }

    @Test
    public void collectNeedsLogin() {
        loggedOut();
        GoodDetailActivity detail = OrderFlowTest.goods("2");
        detail.findViewById(R.id.txt_collect).performClick();
        // The test waits for the login screen to be queued, then checks that the collect label did
        // not change.
        Host.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("收藏", text(detail, R.id.txt_collect));
    }

    @Test
    public void askLogsInFirstThenOpensTheChatWithTheGoodsCard() throws Exception {
        loggedOut();
        GoodDetailActivity detail = OrderFlowTest.goods("1");
        detail.findViewById(R.id.goods_detail_select).performClick();
        Host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "全切双眼皮升级版");
        // The option dialog is dismissed so the ask tap goes to the page.
        ShadowDialog.getLatestDialog().dismiss();
        detail.findViewById(R.id.txt_ask).performClick();
        // Tapping ask while logged out opens LoginActivity. After signing in as Me.DEMO and
        // handing the result back, detail goes on to start the chat.
        LoginActivity login = Host.login(detail, Me.DEMO, "123456");
        Host.back(detail, login);
        Host.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.prinevio.xzy.ui.other.sns.HXChatActivity", chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("fromType", 0));
        // The serializable entity is turned into JSON with Gson so its contents can be matched as
        // text without naming its class.
        String card = new com.google.gson.Gson().toJson(chat.getSerializableExtra("fromeEntity"));
        assertTrue(card, card.contains("全切双眼皮·安全无痕") && card.contains("5900"));
    }

    @Test
    public void shareOffersTheGoods() {
        GoodDetailActivity detail = OrderFlowTest.goods("1");
        detail.findViewById(R.id.iv_header_right).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.prinevio.xzy.ui.other.share.ShareActivity", share.getComponent().getClassName());
        assertEquals("1", share.getStringExtra("id"));
        assertEquals(4, share.getIntExtra("type", 0));
        // The bean is checked the same way, by serializing it to JSON and looking for the goods
        // name.
        assertTrue(new com.google.gson.Gson().toJson(share.getSerializableExtra("bean")).contains("全切双眼皮·安全无痕"));
    }

    @Test
    public void hospitalCardOpensTheHospital() throws Exception {
        GoodDetailActivity detail = OrderFlowTest.goods("1");
        detail.findViewById(R.id.goods_detail_hospital).performClick();
        HospitalIntroductionActivity hospital = Host.startNext(detail);
        // Each expected run is |-terminated texts in screen order, waited for until the hospital
        // data has loaded.
        Host.waitFor(() -> Host.texts(hospital.getWindow().getDecorView()).contains("北京美丽阳光医疗美容医院|北京市中心大道100号|"));
        assertTrue(Host.texts(hospital.getWindow().getDecorView()).contains("相关医生|张医生|副主任医师|胡华|副主任医师|相关商品|全切双眼皮·安全无痕|"));
    }

    @Test
    public void doctorNameOpensTheDoctor() throws Exception {
        GoodDetailActivity detail = OrderFlowTest.goods("1");
        detail.findViewById(R.id.txt_doctor_name).performClick();
        DoctorDetailActivity doctor = Host.startNext(detail);
        Host.waitFor(() -> Host.texts(doctor.getWindow().getDecorView()).contains("张医生|副主任医师|"));
        assertTrue(Host.texts(doctor.getWindow().getDecorView()).contains("全切双眼皮·安全无痕|北京美丽阳光医疗美容医院|"));
    }

    /** Pulls the page up as a user does, past the end of the goods, until the second screen shows. */
    static void pullUp(GoodDetailActivity detail) {
        // At most eight swipes run, each followed by a second of main-looper time, and they stop
        // as soon as the footer shows the second-screen text. The assert after the loop fails if
        // eight were not enough.
        for (int i = 0; i < 8 && !"下拉返回商品详情".equals(text(detail, R.id.txt_footer)); i++) {
            ShopFragmentTest.swipe(detail.findViewById(R.id.goodsDetailScrollContainer), 340, 20, 100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals("下拉返回商品详情", text(detail, R.id.txt_footer));
    }

    /** The introduction's project name once it has loaded. */
    static void introductionShows(GoodDetailActivity detail, String project) {
        // projectFragment must already have a view. The name TextView is captured once and then
        // polled until it holds the given project.
        TextView name = (TextView) detail.projectFragment.getView().findViewById(R.id.txt_project_name);
        Host.waitFor(() -> project.equals(name.getText().toString()));
    }

    @Test
    public void pullingUpShowsTheIntroductionWhoseWikiLinkOpensTheProject() throws Exception {
        GoodDetailActivity detail = OrderFlowTest.goods("1");
        pullUp(detail);
        introductionShows(detail, "全切双眼皮");
        View intro = detail.projectFragment.getView();
        // The WebView's last loadDataWithBaseURL content must contain the introduction text.
        assertTrue(shadowOf((WebView) intro.findViewById(R.id.fl_container)).getLastLoadDataWithBaseURL().data.contains("全切双眼皮项目介绍"));
        intro.findViewById(R.id.rl_look_wiki).performClick();
        ProjectDetailActivity project = Host.startNext(detail);
        // The wiki link opens ProjectDetailActivity with proId 12 and a url ending in the detail
        // page for goods id 1.
        assertEquals("12", project.getIntent().getStringExtra("proId"));
        assertTrue(project.getIntent().getStringExtra("url").endsWith("detail.html?t=goods&id=1"));
        assertTrue(Host.texts(project.getWindow().getDecorView()).contains("全切双眼皮"));
    }

    @Test
    public void openedToSeeHowToUseItShowsTheSecondScreenAtOnce() {
        GoodDetailActivity detail = Host.start(GoodDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class)
                .putExtras(GoodDetailActivity.buildArguments("1", GoodDetailActivity.FROM_HOME)));
        detail.getWindow().getDecorView().dispatchWindowFocusChanged(true); // the system focuses the shown window
        // Opened with FROM_HOME and given window focus, the page switches to the second screen
        // without any swipe.
        Host.waitFor(() -> "下拉返回商品详情".equals(text(detail, R.id.txt_footer)));
        introductionShows(detail, "全切双眼皮");
    }

    @Test
    public void goodsWithoutDiariesSaysSoAndItsDiaryRowOpensNothing() {
        GoodDetailActivity detail = OrderFlowTest.goods("2");
        // Goods 2 has no diaries, so the diary row shows the empty-state text and tapping it
        // starts nothing.
        assertEquals("暂无相关日记", text(detail, R.id.diary_about));
        detail.findViewById(R.id.goods_detail_diary).performClick();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }
}
