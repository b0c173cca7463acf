package unnamed;

import android.text.TextUtils;

public class PackageNameFilter implements Filter2<ConfMember> {

    public MemberEntry appInfo;

    public PackageNameFilter(MemberEntry appInfo){
        this.appInfo = appInfo;
    }
    @Override
    public boolean filter(ConfMember confMember) {
        boolean result = false;
        // Matches only PSTN members whose uid equals the callee's phone (a PSTN member is its phone
        // number). A null member, a null entry or an empty phone gives false.
        if (this.appInfo != null && confMember != null) {
            if (confMember.isConfPstnUser()) {
                String packName = this.appInfo.getPhone();
                if (!TextUtils.isEmpty(packName)) {
                    result = packName.equals(confMember.getUid());
                }
            }
        }
        return result;
    }
}
