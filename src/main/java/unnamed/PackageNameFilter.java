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
        // Matches only PSTN members whose uid equals the package name. A null member, a null app
        // entry or an empty package name gives false.
        if (this.appInfo != null && confMember != null) {
            if (confMember.isConfPstnUser()) {
                String packName = this.appInfo.getPackageName();
                if (!TextUtils.isEmpty(packName)) {
                    result = packName.equals(confMember.getUid());
                }
            }
        }
        return result;
    }
}
