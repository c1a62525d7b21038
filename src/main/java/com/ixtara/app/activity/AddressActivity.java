/*
 * Collects a delivery address from six text fields and returns it to the caller as an AddressBean
 * under "address" with RESULT_OK. Each value is trimmed, and the result is sent only when every
 * field is non-empty; otherwise a toast asks for the full address and the screen stays open. Back
 * finishes without setting a result.
 */
package com.ixtara.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.AddressBean;

/**
 * Description：收货地址：用户填写省、市、区、详细地址、收货人与电话，以 extra "address"（AddressBean）返回
 */
public class AddressActivity extends BaseActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_address);
        ((TextView) findViewById(R.id.tv_title)).setText("收货地址");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            AddressBean address = new AddressBean();
            address.consignee = text(R.id.edit_consignee);
            address.contact_number = text(R.id.edit_contact_number);
            address.province = text(R.id.edit_province);
            address.city = text(R.id.edit_city);
            address.county = text(R.id.edit_county);
            address.detail_address = text(R.id.edit_detail_address);
            // All six fields are required; a field holding only spaces counts as empty because
            // text trims it first.
            for (String field : new String[]{address.consignee, address.contact_number, address.province,
                    address.city, address.county, address.detail_address}) {
                if (TextUtils.isEmpty(field)) {
                    showToast("请完整填写收货地址");
                    return;
                }
            }
            setResult(RESULT_OK, new Intent().putExtra("address", address));
            finish();
        });
    }

    /**
     * Expects id to name an EditText in activity_address and returns its trimmed content.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
}
