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
 * Description：选择位置：取已保存的定位（省市区与经纬度），加上用户填写的详细地址，
 * 以 "address"（PoiItem 的 JSON）和 "addressEditBean"（AddressEditBean 的 JSON）返回
 */
public class SelectMapActivity extends BaseActivity {
    private EditText editAddress;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_select_map);
        ((TextView) findViewById(R.id.tv_title)).setText("选择位置");
        editAddress = (EditText) findViewById(R.id.edit_address);
    }

    @Override
    protected void initData() {
        AddressEditBean location = storedLocation();
        if (location == null) {
            // 还没有定位：请主界面定位，保存后再点确定即可
            EventBus.getDefault().post(new MessageEvent("location"));
        } else {
            ((TextView) findViewById(R.id.txt_area)).setText(location.getProvince() + location.getCity() + location.getArea());
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            AddressEditBean location = storedLocation();
            String address = editAddress.getText().toString().trim();
            if (location == null) {
                showToast("正在定位，请稍候");
                return;
            }
            if (TextUtils.isEmpty(address)) {
                showToast("请输入详细地址");
                return;
            }
            LatLonPoint point = new LatLonPoint(Double.parseDouble(location.getLat()), Double.parseDouble(location.getLng()));
            PoiItem poiItem = new PoiItem("", point, address, location.getProvince() + location.getCity() + location.getArea());
            Intent data = new Intent();
            data.putExtra("address", new Gson().toJson(poiItem));
            data.putExtra("addressEditBean", new Gson().toJson(location));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    private AddressEditBean storedLocation() {
        return new Gson().fromJson(SPUtils.getStringData(this, "aMapLocation", ""), AddressEditBean.class);
    }
}
