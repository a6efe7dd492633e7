/*
 * Registration record for a new retailer: names, contact details, address parts from street to
 * pincode, sales figures, and two mechanic name and number slots. It also holds status, DSR link,
 * identification number, date and four image or document references. Every field is a
 * package-private String, filled through setters and read through getters, and toString prints
 * them all. shopNumber and dsrId have only setters; every other field has both a getter and a
 * setter.
 */
package app.model;

public class NewRetailer {
   /**
    * Package-private, like every field here, so any class in app.model can read or change these
    * directly, bypassing the accessors.
    */
   String retailerId;
   String retailerName;
   String retailerEmail;
   /**
    * Coordinates are kept as text, so callers convert them and must handle null when
    * setRetailerLatitude or setRetailerLongitude was never called.
    */
   String retailerLatitude;
   String retailerLongitude;
   String shopName;
   /**
    * Write-only through the API: setShopNumber stores it, but no getter exists, so outside
    * app.model it is visible only in toString.
    */
   String shopNumber;
   String lastName;
   String middleName;
   String billingCode;
   /**
    * Date of birth is a free-form String; no format is checked here.
    */
   String dob;
   String shopSize;
   String street;
   String locality;
   String taluka;
   String tehsilName;
   String district;
   String state;
   /**
    * Held as a String, so any leading zero is kept as entered, which a numeric type would drop.
    */
   String pincode;
   String nearDealerName;
   /**
    * Phone numbers are Strings, so leading zeros or a plus sign survive; nothing here checks their
    * length or digits.
    */
   String mobile;
   /**
    * totalSale and counterSale are text, so comparing them needs parsing first, and nothing here
    * checks how the two relate.
    */
   String totalSale;
   String counterSale;
   /**
    * Two numbered name and number slots, each of the four with its own setter, so nothing forces a
    * name and its number to be set together.
    */
   String mechanicName1;
   String mechanicName2;
   String mechanicNumber1;
   String mechanicNumber2;
   /**
    * Any String is accepted by setStatus; no fixed set of values is enforced here.
    */
   String status;
   /**
    * Write-only, like shopNumber: setDsrId exists but no matching getter does.
    */
   String dsrId;
   /**
    * Its accessors keep this exact spelling, getTwon and setTwon, so renaming the field means
    * renaming them too.
    */
   String twon;
   String identificationNo;
   /**
    * Kept as text with no enforced format, so parse dates before comparing or sorting them.
    */
   String date;
   /**
    * shopPhoto, imageUrl, signUrl and identityUrl are four separate string references; nothing
    * here validates them or ties them to one another.
    */
   String shopPhoto;
   String imageUrl;
   String signUrl;
   String identityUrl;

   public String getSignUrl() {
      return signUrl;
   }

   public void setShopPhoto(String shopPhoto) {
      this.shopPhoto = shopPhoto;
   }

   public String getState() {
      return state;
   }

   public void setShopSize(String shopSize) {
      this.shopSize = shopSize;
   }

   public String getStatus() {
      return status;
   }

   public void setSignUrl(String signUrl) {
      this.signUrl = signUrl;
   }

   public String getStreet() {
      return street;
   }

   public void setState(String state) {
      this.state = state;
   }

   public String getTaluka() {
      return taluka;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   public String getTehsilName() {
      return tehsilName;
   }

   public void setStreet(String street) {
      this.street = street;
   }

   public String getTotalSale() {
      return totalSale;
   }

   public void setTaluka(String taluka) {
      this.taluka = taluka;
   }

   public String getTwon() {
      return twon;
   }

   public void setTehsilName(String tehsilName) {
      this.tehsilName = tehsilName;
   }

   public void setTotalSale(String totalSale) {
      this.totalSale = totalSale;
   }

   public void setTwon(String twon) {
      this.twon = twon;
   }

   public String getBillingCode() {
      return billingCode;
   }

   public void setBillingCode(String billingCode) {
      this.billingCode = billingCode;
   }

   public String getCounterSale() {
      return counterSale;
   }

   public void setCounterSale(String counterSale) {
      this.counterSale = counterSale;
   }

   public String getDate() {
      return date;
   }

   public void setDate(String date) {
      this.date = date;
   }

   public String getDistrict() {
      return district;
   }

   public void setDistrict(String district) {
      this.district = district;
   }

   public String getDob() {
      return dob;
   }

   public void setDob(String dob) {
      this.dob = dob;
   }

   public String getIdentificationNo() {
      return identificationNo;
   }

   public void setDsrId(String dsrId) {
      this.dsrId = dsrId;
   }

   public String getIdentityUrl() {
      return identityUrl;
   }

   public void setIdentificationNo(String identificationNo) {
      this.identificationNo = identificationNo;
   }

   public String getImageUrl() {
      return imageUrl;
   }

   public void setIdentityUrl(String identityUrl) {
      this.identityUrl = identityUrl;
   }

   public String getLastName() {
      return lastName;
   }

   public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
   }

   public String getLocality() {
      return locality;
   }

   public void setLastName(String lastName) {
      this.lastName = lastName;
   }

   public String getMechanicName1() {
      return mechanicName1;
   }

   public void setLocality(String locality) {
      this.locality = locality;
   }

   public String getMechanicName2() {
      return mechanicName2;
   }

   public void setMechanicName1(String mechanicName1) {
      this.mechanicName1 = mechanicName1;
   }

   public String getMechanicNumber1() {
      return mechanicNumber1;
   }

   public void setMechanicName2(String mechanicName2) {
      this.mechanicName2 = mechanicName2;
   }

   public String getMechanicNumber2() {
      return mechanicNumber2;
   }

   public void setMechanicNumber1(String mechanicNumber1) {
      this.mechanicNumber1 = mechanicNumber1;
   }

   public String getMiddleName() {
      return middleName;
   }

   public void setMechanicNumber2(String mechanicNumber2) {
      this.mechanicNumber2 = mechanicNumber2;
   }

   public String getMobile() {
      return mobile;
   }

   public void setMiddleName(String middleName) {
      this.middleName = middleName;
   }

   public String getNearDealerName() {
      return nearDealerName;
   }

   public void setMobile(String mobile) {
      this.mobile = mobile;
   }

   public String getPincode() {
      return pincode;
   }

   public void setNearDealerName(String nearDealerName) {
      this.nearDealerName = nearDealerName;
   }

   public String getRetailerEmail() {
      return retailerEmail;
   }

   public void setPincode(String pincode) {
      this.pincode = pincode;
   }

   public String getRetailerId() {
      return retailerId;
   }

   public void setRetailerEmail(String retailerEmail) {
      this.retailerEmail = retailerEmail;
   }

   public String getRetailerLatitude() {
      return retailerLatitude;
   }

   public void setRetailerId(String retailerId) {
      this.retailerId = retailerId;
   }

   public String getRetailerLongitude() {
      return retailerLongitude;
   }

   public void setRetailerLatitude(String retailerLatitude) {
      this.retailerLatitude = retailerLatitude;
   }

   public String getRetailerName() {
      return retailerName;
   }

   public void setRetailerLongitude(String retailerLongitude) {
      this.retailerLongitude = retailerLongitude;
   }

   public String getShopName() {
      return shopName;
   }

   public void setRetailerName(String retailerName) {
      this.retailerName = retailerName;
   }

   public String getShopPhoto() {
      return shopPhoto;
   }

   public void setShopName(String shopName) {
      this.shopName = shopName;
   }

   public String getShopSize() {
      return shopSize;
   }

   public void setShopNumber(String shopNumber) {
      this.shopNumber = shopNumber;
   }



   /**
    * Prints every field, including the write-only shopNumber and dsrId. Mechanic labels carry
    * underscores, such as mechanicName_1, unlike the field names.
    */
   @Override
   public String toString() {
      return "NewRetailer{" +
              "retailerId='" + retailerId + '\'' +
              ", retailerName='" + retailerName + '\'' +
              ", retailerEmail='" + retailerEmail + '\'' +
              ", retailerLatitude='" + retailerLatitude + '\'' +
              ", retailerLongitude='" + retailerLongitude + '\'' +
              ", shopName='" + shopName + '\'' +
              ", shopNumber='" + shopNumber + '\'' +
              ", lastName='" + lastName + '\'' +
              ", middleName='" + middleName + '\'' +
              ", billingCode='" + billingCode + '\'' +
              ", dob='" + dob + '\'' +
              ", shopSize='" + shopSize + '\'' +
              ", street='" + street + '\'' +
              ", locality='" + locality + '\'' +
              ", taluka='" + taluka + '\'' +
              ", tehsilName='" + tehsilName + '\'' +
              ", district='" + district + '\'' +
              ", state='" + state + '\'' +
              ", pincode='" + pincode + '\'' +
              ", nearDealerName='" + nearDealerName + '\'' +
              ", mobile='" + mobile + '\'' +
              ", totalSale='" + totalSale + '\'' +
              ", counterSale='" + counterSale + '\'' +
              ", mechanicName_1='" + mechanicName1 + '\'' +
              ", mechanicName_2='" + mechanicName2 + '\'' +
              ", mechanicNumber_1='" + mechanicNumber1 + '\'' +
              ", mechanicNumber_2='" + mechanicNumber2 + '\'' +
              ", status='" + status + '\'' +
              ", dsrId='" + dsrId + '\'' +
              ", twon='" + twon + '\'' +
              ", identificationNo='" + identificationNo + '\'' +
              ", date='" + date + '\'' +
              ", shopPhoto='" + shopPhoto + '\'' +
              ", imageUrl='" + imageUrl + '\'' +
              ", signUrl='" + signUrl + '\'' +
              ", identityUrl='" + identityUrl + '\'' +
              '}';
   }
}
