package unnamed;

/**
 * The conference's business data (ConfBusinessServiceImpl keeps one and updates it in
 * place from the create answer and the amount query): the remaining amount and its tips, whether
 * the user is a business organisation's member, the alert to push, and the organisation.
 */
public class FunctionListResult {
    public int amount;
    public String amountTips;
    public boolean businessOrgMember;
    public String alertPushModel;
    public String orgId;

    /** 1 for a business organisation's member, else 0. */
    public int getState() {
        return businessOrgMember ? 1 : 0;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAmountTips(String amountTips) {
        this.amountTips = amountTips;
    }

    public void setBusinessOrgMember(boolean businessOrgMember) {
        this.businessOrgMember = businessOrgMember;
    }

    public void setAlertPushModel(String alertPushModel) {
        this.alertPushModel = alertPushModel;
    }

    public String getOrgId() {
        return orgId;
    }
}
