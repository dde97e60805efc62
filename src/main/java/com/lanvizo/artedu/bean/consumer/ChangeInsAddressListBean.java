package com.lanvizo.artedu.bean.consumer;

import com.lanvizo.artedu.bean.InstitutionListBean;
import com.lanvizo.artedu.bean.InstitutionParentBean;

/**
 * Sites of an item, answered by the same address query as InstitutionParentBean, which serves
 * the page (info, totalPageCount). InfoBean is one such site (InstitutionListBean) as the
 * change-venue screen reads it.
 */
public class ChangeInsAddressListBean extends InstitutionParentBean {

    /**
     * checked is the screen's own choice mark.
     */
    public static class InfoBean extends InstitutionListBean {

        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
