/*
 * The nested FeesBean pairs a public title with a private checked flag that has only a getter.
 */
package com.ixtara.app.bean;

/**
 * Description：费用选项（FeeAdapter）
 */
public class FeeBean {

    public static class FeesBean {

        public String title;
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }
    }
}
