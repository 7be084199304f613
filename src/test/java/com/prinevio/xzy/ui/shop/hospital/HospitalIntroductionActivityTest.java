/*
 * Every test except the last reaches the page through hospital(): the detail screen of goods 1, a
 * click on its hospital card, the activity that click starts, and then a wait for the hospital's
 * name before anything reads the page. The last test starts the activity directly with id 999. The
 * phone test relies on its order of steps: the first confirmation runs without CALL_PHONE and must
 * start nothing, then the permission is granted and the same steps must place a call.
 */
package com.prinevio.xzy.ui.shop.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;
import com.prinevio.xzy.ui.person.Me;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.ui.shop.order.OrderFlowTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The hospital page as the goods page's hospital card opens it: its lists, ask, phone and description. */
@RunWith(RobolectricTestRunner.class)
public class HospitalIntroductionActivityTest {

    static HospitalIntroductionActivity hospital() throws Exception {
        // The wait below looks for the name of the hospital that goods 1 belongs to.
        GoodDetailActivity detail = OrderFlowTest.goods("1");
        detail.findViewById(R.id.goods_detail_hospital).performClick();
        HospitalIntroductionActivity hospital = Host.startNext(detail);
        Host.waitFor(() -> Host.texts(hospital.getWindow().getDecorView()).contains("北京美丽阳光医疗美容医院"));
        return hospital;
    }

    @Test
    public void showsAllItsDoctorsAndGoodsAndAGoodsOpensIt() throws Exception {
        HospitalIntroductionActivity hospital = hospital();
        String texts = Host.texts(hospital.getWindow().getDecorView());
        // The page texts are the failure message, so a failure prints what the page showed.
        assertTrue(texts, texts.contains("相关医生|张医生|副主任医师|胡华|副主任医师|相关商品|全切双眼皮·安全无痕|"));
        assertTrue(texts, texts.contains("鼻尖抬高·安全无痕|") && texts.contains("玻尿酸填充·专家亲诊|"));
        ListView goods = (ListView) hospital.findViewById(R.id.list_goods);
        // Clicks position 2 directly, with its child view; the goods at that position has shopId
        // 29.
        goods.performItemClick(goods.getChildAt(2), 2, 0);
        Intent next = shadowOf(hospital).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("29", next.getStringExtra("shopId"));
    }

    @Test
    public void askOpensTheChatWithSupport() throws Exception {
        Me.login(Me.DEMO);
        HospitalIntroductionActivity hospital = hospital();
        hospital.findViewById(R.id.ll_ask).performClick();
        // The chat is started after an asynchronous step, so the intent is only peeked (not
        // removed) until it appears, and stays queued for Host.startNext.
        Host.waitFor(() -> shadowOf(hospital).peekNextStartedActivity() != null);
        HXChatActivity chat = Host.startNext(hospital);
        // The chat is opened for user 9001, read from the serialized IMUser in its Intent.
        assertEquals("9001", ((IMUser) chat.getIntent().getSerializableExtra("userInfo")).userId);
        assertTrue(Host.texts(chat.getWindow().getDecorView()).contains("在线客服"));
    }

    @Test
    public void phoneAsksFirstAndDialsTheHospitalOnlyWithPermission() throws Exception {
        HospitalIntroductionActivity hospital = hospital();
        hospital.findViewById(R.id.ll_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirmation dialog comes first; nothing is dialled on the first click.
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("是否要拨打电话?"));
        dialog.findViewById(R.id.comfirm_cancel).performClick();
        // With CALL_PHONE not yet granted, the dialog's comfirm_cancel button starts no activity.
        assertNull(shadowOf(hospital).getNextStartedActivity());
        // Grants CALL_PHONE on Robolectric's shadow application so that the second attempt can
        // dial.
        shadowOf(hospital.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        hospital.findViewById(R.id.ll_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_cancel).performClick();
        Intent call = shadowOf(hospital).getNextStartedActivity();
        // ACTION_CALL places the call directly instead of opening the dialer.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1000", call.getDataString());
    }

    @Test
    public void descriptionOpensTheHospitalsPage() throws Exception {
        HospitalIntroductionActivity hospital = hospital();
        hospital.findViewById(R.id.rl_desc).performClick();
        WebActivity web = Host.startNext(hospital);
        assertTrue(Host.texts(web.getWindow().getDecorView()).contains("医院简介"));
        // Only the end of the url is checked, so the address in front of the path is not fixed by
        // this check.
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/appapi/View/detail.html?t=hospitals&id=1"));
    }

    @Test
    public void unknownHospitalShowsTheFailView() {
        Host.server();
        HospitalIntroductionActivity hospital = Host.start(HospitalIntroductionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HospitalIntroductionActivity.class).putExtras(HospitalIntroductionActivity.buildArguments("999")));
        Host.waitFor(() -> Host.texts(hospital.getWindow().getDecorView()).contains("暂无此医院相关信息"));
    }
}
