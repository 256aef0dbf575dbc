package ctrip.android.imkit.viewmodel;

import android.text.TextUtils;

/**
 * One blocked entry of the blacklist page: a person (jid is the user id) or a group (jid is the
 * group id), with the tab it belongs to. Entries are the same when their tab and jid are.
 */
public class BlackListModel {
    public String jid;
    public String nickName;
    public String avatar;
    public String tabType;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BlackListModel)) {
            return false;
        }
        BlackListModel other = (BlackListModel) o;
        return TextUtils.equals(jid, other.jid) && TextUtils.equals(tabType, other.tabType);
    }

    @Override
    public int hashCode() {
        return (jid == null ? 0 : jid.hashCode()) * 31 + (tabType == null ? 0 : tabType.hashCode());
    }
}
