/*
 * Builds a chosen place from the last saved location plus user input and returns it to the caller.
 * initData reads the "aMapLocation" JSON from SPUtils. If none exists it posts "location" so
 * MainActivity can fetch a fix; otherwise it prefills the province, city and area boxes. On
 * confirm it rereads the stored location and requires all three region boxes and the detailed
 * address. It then overwrites the region with the typed values and returns a PoiItem and the
 * updated AddressEditBean, both as Gson JSON, with RESULT_OK.
 */
package com.ixtara.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.AddressEditBean;
import com.ixtara.app.bean.MessageEvent;
import com.ixtara.app.common.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：选择位置：取已保存的定位（经纬度），加上用户填写或修改的省市区（预填定位中的）与详细地址，
 * 以 "address"（PoiItem 的 JSON）和 "addressEditBean"（AddressEditBean 的 JSON）返回
 */
public class SelectMapActivity extends BaseActivity {
    private EditText editAddress;
    private EditText editProvince;
    private EditText editCity;
    private EditText editArea;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_select_map);
        ((TextView) findViewById(R.id.tv_title)).setText("选择位置");
        editAddress = findViewById(R.id.edit_address);
        editProvince = findViewById(R.id.edit_province);
        editCity = findViewById(R.id.edit_city);
        editArea = findViewById(R.id.edit_area);
    }

    @Override
    protected void initData() {
        AddressEditBean location = storedLocation();
        if (location == null) {
            // 还没有定位：请主界面定位，保存后再点确定即可
            EventBus.getDefault().post(new MessageEvent("location"));
        } else {
            // 定位没有地址（高德的逆地理编码需要其服务器）时这些为空，由用户填写
            editProvince.setText(location.getProvince());
            editCity.setText(location.getCity());
            editArea.setText(location.getArea());
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // Read again on each tap, because the fix may have been saved after the screen opened.
            AddressEditBean location = storedLocation();
            String address = editAddress.getText().toString().trim();
            if (location == null) {
                showToast("正在定位，请稍候");
                return;
            }
            // The toast reuses each box's hint text as the name of the missing field.
            for (EditText region : new EditText[]{editProvince, editCity, editArea}) {
                if (TextUtils.isEmpty(region.getText().toString().trim())) {
                    showToast("请输入" + region.getHint());
                    return;
                }
            }
            if (TextUtils.isEmpty(address)) {
                showToast("请输入详细地址");
                return;
            }
            location.setProvince(editProvince.getText().toString().trim());
            location.setCity(editCity.getText().toString().trim());
            location.setArea(editArea.getText().toString().trim());
            // The point comes from the stored coordinate strings, so typing a different address or
            // region never moves it.
            LatLonPoint point = new LatLonPoint(Double.parseDouble(location.getLat()), Double.parseDouble(location.getLng()));
            // PoiItem gets an empty id, the detailed address as title and the joined region as
            // snippet: 浙江省, 杭州市 and 西湖区 become "浙江省杭州市西湖区".
            PoiItem poiItem = new PoiItem("", point, address, location.getProvince() + location.getCity() + location.getArea());
            Intent data = new Intent();
            data.putExtra("address", new Gson().toJson(poiItem));
            data.putExtra("addressEditBean", new Gson().toJson(location));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    /**
     * For the empty default Gson yields null, which callers treat as no fix yet.
     */
    private AddressEditBean storedLocation() {
        return new Gson().fromJson(SPUtils.getStringData(this, "aMapLocation", ""), AddressEditBean.class);
    }
}
