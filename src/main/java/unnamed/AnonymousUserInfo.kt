/*
 * Supplies a user identity whose uid follows the account currently reported by the account
 * service.
 */
package unnamed

/** 用户信息：uid 取自当前账号，昵称与名称为空 */
class AnonymousUserInfo : UserInfo {
    override fun getUid(): String = AccountService2.getInstance().getAccountId()
    override fun getNick(): String = ""
    override fun getName(): String = ""
}
