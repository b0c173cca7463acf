/*
 * Mutable, serializable record of one contact: a name, a list of phone numbers and optional
 * details such as email, website, address, company, remark, a number type with a numeric id, and
 * raw photo bytes. Getters and setters read and write the fields directly, so callers share the
 * numbers list and the photo array with this object. isValid is the only check, and toString
 * prints every field.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ContactModel implements Serializable {
    /**
     * Kept fixed so that earlier serialized instances still deserialize; changing it makes them
     * incompatible.
     */
    private static final long serialVersionUID = -8099125387371826727L;
    public String address;
    public String company;
    public String email;
    public String name;
    public String numberType;
    public List<String> numbers;
    public byte[] photoData;
    public String website;
    public String remark;
    /**
     * Stays 0 until setNumberTypeId is called.
     */
    public int numberTypeId;

    public String getAddress() {
        return this.address;
    }

    public String getCompany() {
        return this.company;
    }

    public String getEmail() {
        return this.email;
    }

    public String getName() {
        return this.name;
    }

    public String getNumberType() {
        return this.numberType;
    }

    public List<String> getNumbers() {
        return this.numbers;
    }

    public byte[] getPhotoData() {
        return this.photoData;
    }

    public int getNumberTypeId() {
        return this.numberTypeId;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getWebsite() {
        return this.website;
    }

    public ContactModel(String name, List<String> numbers) {
        this.name = name;
        this.numbers = numbers;
    }

    public boolean isValid() {
        List<String> numbers = this.numbers;
        // Valid only with a non-empty name and a non-null list holding at least one entry;
        // TextUtils.isEmpty treats null and "" alike. The entries themselves are not checked, so a
        // list holding one empty string passes.
        return !TextUtils.isEmpty(this.name) && numbers != null && !numbers.isEmpty();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberType(String numberType) {
        this.numberType = numberType;
    }

    public void setNumbers(List<String> numbers) {
        this.numbers = numbers;
    }

    public void setPhotoData(byte[] photoData) {
        this.photoData = photoData;
    }

    public void setNumberTypeId(int numberTypeId) {
        this.numberTypeId = numberTypeId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    @Override // java.lang.Object
    public String toString() {
        // Photo bytes are printed one by one through Arrays.toString, so a large photo makes this
        // string long.
        return StringBuilders.finish(new StringBuilder("ContactModel{name='").append(this.name)
                .append("', photoData=").append(Arrays.toString(this.photoData)).append(", numberType='")
                .append(this.numberType).append("', numbers=").append(this.numbers).append(", email='")
                .append(this.email).append("', website='").append(this.website).append("', remark='")
                .append(this.remark).append("', address='").append(this.address).append("', company='"),
                this.company, "'}");
    }
}
