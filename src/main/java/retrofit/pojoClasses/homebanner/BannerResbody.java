/*
 * Holds one record that Gson decodes from JSON, with each field bound to a snake_case key by
 * @SerializedName. The record mixes banner data (title, caption, image, start and end time) with
 * restaurant, location, charge and promotion data. Callers read the result through the getters.
 * Every method only reads or writes its own field, so nothing here validates, parses or defaults a
 * value. A key missing from the JSON leaves its field null, and dates, coordinates and most
 * charges stay as the text the server sent.
 */
package retrofit.pojoClasses.homebanner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson builds instances through the implicit public no-arg constructor, then sets fields by
 * reflection. The setters are not used for that. Every field is a wrapper or reference type, so an
 * unset value is null, never 0 or false.
 */
public class BannerResbody {

    @SerializedName("restaurant_city")
    @Expose
    private String restaurantCity;
    @SerializedName("restaurant_display_image")
    @Expose
    private String restaurantDisplayImage;
    /**
     * is_online_offline, is_verify, is_24_hour, is_active and is_latlong_updated are Strings, not
     * booleans. Callers must compare the text themselves. Gson's string adapter turns a JSON true
     * into the string "true" and a JSON 1 into "1", so both forms can arrive here.
     */
    @SerializedName("is_online_offline")
    @Expose
    private String isOnlineOffline;
    @SerializedName("is_verify")
    @Expose
    private String isVerify;
    @SerializedName("restaurant_type")
    @Expose
    private String restaurantType;
    /**
     * area_status and state_status are text, while city_status below is an Integer. Code that
     * compares the three statuses needs a conversion first.
     */
    @SerializedName("area_status")
    @Expose
    private String areaStatus;
    /**
     * app_version is kept as a string, so "1.10" and "1.9" would need numeric comparison per
     * component, not string ordering.
     */
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    @SerializedName("restaurant_device_type")
    @Expose
    private String restaurantDeviceType;
    /**
     * restaurant_id (Integer) and restaurantid (String, further down) are separate JSON keys bound
     * to separate fields. Gson fills each one independently, so one can be set while the other is
     * null, and nothing here keeps them equal.
     */
    @SerializedName("restaurant_id")
    @Expose
    private Integer restaurantId;
    @SerializedName("restaurant_servicetype")
    @Expose
    private String restaurantServicetype;
    @SerializedName("state_status")
    @Expose
    private String stateStatus;
    /**
     * The key "id" is yet another field, unrelated in this class to either restaurant id key.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("is_24_hour")
    @Expose
    private String is24Hour;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;
    /**
     * For Integer fields, Gson's reader accepts a JSON number or a quoted numeric string. 12.0
     * becomes 12, but 12.5 or a value beyond int range fails the whole parse with a
     * JsonSyntaxException.
     */
    @SerializedName("restaurant_login_type")
    @Expose
    private Integer restaurantLoginType;
    @SerializedName("restaurant_area")
    @Expose
    private String restaurantArea;
    /**
     * created_at is left as raw text with no date parsing, so its format is whatever the server
     * sends.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * restaurantid is a String, so a JSON number such as 42 is stored as the text "42".
     */
    @SerializedName("restaurantid")
    @Expose
    private String restaurantid;
    @SerializedName("restaurant_business_name")
    @Expose
    private String restaurantBusinessName;
    /**
     * promotion_amount, minimum_amount and maximum_amount are whole numbers. Nothing here checks
     * that the minimum is at most the maximum, or that the amount fits within them.
     */
    @SerializedName("promotion_amount")
    @Expose
    private Integer promotionAmount;
    @SerializedName("minimum_amount")
    @Expose
    private Integer minimumAmount;
    /**
     * restaurant_packaging_charges is text, while transaction_charges is an Integer. Arithmetic
     * over charges must parse this one first.
     */
    @SerializedName("restaurant_packaging_charges")
    @Expose
    private String restaurantPackagingCharges;
    @SerializedName("banner_title")
    @Expose
    private String bannerTitle;
    @SerializedName("restaurant_pincode")
    @Expose
    private String restaurantPincode;
    @SerializedName("promotion_type")
    @Expose
    private String promotionType;
    @SerializedName("is_latlong_updated")
    @Expose
    private String isLatlongUpdated;
    @SerializedName("banner_image")
    @Expose
    private String bannerImage;
    /**
     * no_of_restaurant is a count held as text. Integer.parseInt on it throws
     * NumberFormatException when the value is null or not numeric.
     */
    @SerializedName("no_of_restaurant")
    @Expose
    private String noOfRestaurant;
    @SerializedName("restaurant_state")
    @Expose
    private String restaurantState;
    /**
     * The key is matched case-sensitively, so only "TH_otp" fills this field, not "th_otp". The
     * getter and setter keep the same capitalisation as getTHOtp and setTHOtp.
     */
    @SerializedName("TH_otp")
    @Expose
    private Integer tHOtp;
    @SerializedName("merchant_tagging")
    @Expose
    private String merchantTagging;
    @SerializedName("maximum_amount")
    @Expose
    private Integer maximumAmount;
    @SerializedName("restaurant_address")
    @Expose
    private String restaurantAddress;
    /**
     * The commission and support-fix charges and their time periods are all strings. Any
     * calculation from them requires parsing, and a null means the key was absent.
     */
    @SerializedName("commission_initial_charges")
    @Expose
    private String commissionInitialCharges;
    /**
     * The banner start and end times are strings. Checking that a banner is current, or that start
     * precedes end, needs them parsed into times first, because string order only matches time
     * order for fixed-width formats.
     */
    @SerializedName("banner_start_date_time")
    @Expose
    private String bannerStartDateTime;
    @SerializedName("restaurant_landline")
    @Expose
    private String restaurantLandline;
    @SerializedName("banner_caption")
    @Expose
    private String bannerCaption;
    @SerializedName("banner_end_date_time")
    @Expose
    private String bannerEndDateTime;
    /**
     * is_active sits among the banner fields but, like the other flags, is plain text that callers
     * interpret.
     */
    @SerializedName("is_active")
    @Expose
    private String isActive;
    @SerializedName("commission_final_charges")
    @Expose
    private String commissionFinalCharges;
    @SerializedName("support_fix_initial_charges")
    @Expose
    private String supportFixInitialCharges;
    @SerializedName("support_fix_final_charges")
    @Expose
    private String supportFixFinalCharges;
    @SerializedName("transaction_charges")
    @Expose
    private Integer transactionCharges;
    /**
     * The GST identifier is text, while the GST percentage below is an Integer, so a fractional
     * rate such as 2.5 fails the parse instead of rounding.
     */
    @SerializedName("restaurant_gst_pin")
    @Expose
    private String restaurantGstPin;
    @SerializedName("restaurant_gst_percentage")
    @Expose
    private Integer restaurantGstPercentage;
    /**
     * cityid and stateid are numeric ids, while restaurant_city and restaurant_state hold text.
     * Both pairs can be present at once.
     */
    @SerializedName("cityid")
    @Expose
    private Integer cityid;
    @SerializedName("commission_initial_time_period")
    @Expose
    private String commissionInitialTimePeriod;
    @SerializedName("slot_no")
    @Expose
    private Integer slotNo;
    /**
     * city_status is the only status field declared as an Integer.
     */
    @SerializedName("city_status")
    @Expose
    private Integer cityStatus;
    /**
     * The device token and device type are stored only as received. No method here uses them.
     */
    @SerializedName("restaurant_device_token")
    @Expose
    private String restaurantDeviceToken;
    @SerializedName("registration_date_time")
    @Expose
    private String registrationDateTime;
    @SerializedName("support_fix_initial_time_period")
    @Expose
    private String supportFixInitialTimePeriod;
    @SerializedName("stateid")
    @Expose
    private Integer stateid;
    /**
     * Latitude and longitude are strings. Double.parseDouble turns "12.97" into 12.97 but throws
     * on null or an empty string, so check the value before converting.
     */
    @SerializedName("restaurant_longitude")
    @Expose
    private String restaurantLongitude;
    /**
     * restaurant_cuisines is declared as Object, so Gson's object adapter picks the runtime type
     * from the JSON. An array becomes an ArrayList, an object becomes a LinkedTreeMap, a number
     * becomes a Double (3 arrives as 3.0), and text becomes a String. Callers must check the type
     * before casting.
     */
    @SerializedName("restaurant_cuisines")
    @Expose
    private Object restaurantCuisines;
    @SerializedName("restaurant_cooking_time")
    @Expose
    private String restaurantCookingTime;
    @SerializedName("restaurant_mobile")
    @Expose
    private String restaurantMobile;
    /**
     * fs_type is a numeric code whose meaning is not defined in this class.
     */
    @SerializedName("fs_type")
    @Expose
    private Integer fsType;
    /**
     * rating is a whole number, so a JSON value such as 4.5 fails the parse, while 4.0 is read as
     * 4.
     */
    @SerializedName("rating")
    @Expose
    private Integer rating;
    @SerializedName("restaurant_latitude")
    @Expose
    private String restaurantLatitude;
    /**
     * cost_for_two is an Integer, so an amount with a fractional part fails the parse.
     */
    @SerializedName("cost_for_two")
    @Expose
    private Integer costForTwo;

    /**
     * Every accessor below returns or stores the field as is. Assigning a null Integer getter
     * result to an int unboxes it and throws NullPointerException. With Gson's default settings, a
     * field set to null is left out of the JSON when the object is serialized.
     */
    public Integer getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(Integer restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getStateStatus() {
        return stateStatus;
    }

    public void setStateStatus(String stateStatus) {
        this.stateStatus = stateStatus;
    }

    public String getAreaStatus() {
        return areaStatus;
    }

    public void setAreaStatus(String areaStatus) {
        this.areaStatus = areaStatus;
    }

    public Integer getCityStatus() {
        return cityStatus;
    }

    public void setCityStatus(Integer cityStatus) {
        this.cityStatus = cityStatus;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getFsType() {
        return fsType;
    }

    public void setFsType(Integer fsType) {
        this.fsType = fsType;
    }

    public Integer getSlotNo() {
        return slotNo;
    }

    public void setSlotNo(Integer slotNo) {
        this.slotNo = slotNo;
    }

    public Integer getStateid() {
        return stateid;
    }

    public void setStateid(Integer stateid) {
        this.stateid = stateid;
    }

    public Integer getCityid() {
        return cityid;
    }

    public void setCityid(Integer cityid) {
        this.cityid = cityid;
    }

    public String getNoOfRestaurant() {
        return noOfRestaurant;
    }

    public void setNoOfRestaurant(String noOfRestaurant) {
        this.noOfRestaurant = noOfRestaurant;
    }

    /**
     * This returns the String-typed restaurantid, not the Integer from getRestaurantId above.
     */
    public String getRestaurantid() {
        return restaurantid;
    }

    public void setRestaurantid(String restaurantid) {
        this.restaurantid = restaurantid;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getBannerCaption() {
        return bannerCaption;
    }

    public void setBannerCaption(String bannerCaption) {
        this.bannerCaption = bannerCaption;
    }

    public String getBannerStartDateTime() {
        return bannerStartDateTime;
    }

    public void setBannerStartDateTime(String bannerStartDateTime) {
        this.bannerStartDateTime = bannerStartDateTime;
    }

    public String getBannerEndDateTime() {
        return bannerEndDateTime;
    }

    public void setBannerEndDateTime(String bannerEndDateTime) {
        this.bannerEndDateTime = bannerEndDateTime;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * The promotion getters pair with getPromotionType. This class does not define how the amount
     * is applied, so that is up to the caller.
     */
    public Integer getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(Integer promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public Integer getMinimumAmount() {
        return minimumAmount;
    }

    public void setMinimumAmount(Integer minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    public Integer getMaximumAmount() {
        return maximumAmount;
    }

    public void setMaximumAmount(Integer maximumAmount) {
        this.maximumAmount = maximumAmount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getRestaurantBusinessName() {
        return restaurantBusinessName;
    }

    public void setRestaurantBusinessName(String restaurantBusinessName) {
        this.restaurantBusinessName = restaurantBusinessName;
    }

    public String getRestaurantAddress() {
        return restaurantAddress;
    }

    public void setRestaurantAddress(String restaurantAddress) {
        this.restaurantAddress = restaurantAddress;
    }

    /**
     * The coordinate getters return raw text. Callers convert it and handle null, because a
     * missing key yields null here.
     */
    public String getRestaurantLatitude() {
        return restaurantLatitude;
    }

    public void setRestaurantLatitude(String restaurantLatitude) {
        this.restaurantLatitude = restaurantLatitude;
    }

    public String getRestaurantLongitude() {
        return restaurantLongitude;
    }

    public void setRestaurantLongitude(String restaurantLongitude) {
        this.restaurantLongitude = restaurantLongitude;
    }

    public String getRestaurantState() {
        return restaurantState;
    }

    public void setRestaurantState(String restaurantState) {
        this.restaurantState = restaurantState;
    }

    public String getRestaurantCity() {
        return restaurantCity;
    }

    public void setRestaurantCity(String restaurantCity) {
        this.restaurantCity = restaurantCity;
    }

    public String getRestaurantArea() {
        return restaurantArea;
    }

    public void setRestaurantArea(String restaurantArea) {
        this.restaurantArea = restaurantArea;
    }

    public String getRestaurantPincode() {
        return restaurantPincode;
    }

    public void setRestaurantPincode(String restaurantPincode) {
        this.restaurantPincode = restaurantPincode;
    }

    public String getRestaurantMobile() {
        return restaurantMobile;
    }

    public void setRestaurantMobile(String restaurantMobile) {
        this.restaurantMobile = restaurantMobile;
    }

    public String getRestaurantLandline() {
        return restaurantLandline;
    }

    public void setRestaurantLandline(String restaurantLandline) {
        this.restaurantLandline = restaurantLandline;
    }

    public String getRestaurantGstPin() {
        return restaurantGstPin;
    }

    public void setRestaurantGstPin(String restaurantGstPin) {
        this.restaurantGstPin = restaurantGstPin;
    }

    public Integer getRestaurantGstPercentage() {
        return restaurantGstPercentage;
    }

    public void setRestaurantGstPercentage(Integer restaurantGstPercentage) {
        this.restaurantGstPercentage = restaurantGstPercentage;
    }

    public String getCommissionInitialCharges() {
        return commissionInitialCharges;
    }

    public void setCommissionInitialCharges(String commissionInitialCharges) {
        this.commissionInitialCharges = commissionInitialCharges;
    }

    public String getCommissionInitialTimePeriod() {
        return commissionInitialTimePeriod;
    }

    public void setCommissionInitialTimePeriod(String commissionInitialTimePeriod) {
        this.commissionInitialTimePeriod = commissionInitialTimePeriod;
    }

    public String getCommissionFinalCharges() {
        return commissionFinalCharges;
    }

    public void setCommissionFinalCharges(String commissionFinalCharges) {
        this.commissionFinalCharges = commissionFinalCharges;
    }

    public String getSupportFixInitialCharges() {
        return supportFixInitialCharges;
    }

    public void setSupportFixInitialCharges(String supportFixInitialCharges) {
        this.supportFixInitialCharges = supportFixInitialCharges;
    }

    public String getSupportFixInitialTimePeriod() {
        return supportFixInitialTimePeriod;
    }

    public void setSupportFixInitialTimePeriod(String supportFixInitialTimePeriod) {
        this.supportFixInitialTimePeriod = supportFixInitialTimePeriod;
    }

    public String getSupportFixFinalCharges() {
        return supportFixFinalCharges;
    }

    public void setSupportFixFinalCharges(String supportFixFinalCharges) {
        this.supportFixFinalCharges = supportFixFinalCharges;
    }

    public Integer getTransactionCharges() {
        return transactionCharges;
    }

    public void setTransactionCharges(Integer transactionCharges) {
        this.transactionCharges = transactionCharges;
    }

    public String getRegistrationDateTime() {
        return registrationDateTime;
    }

    public void setRegistrationDateTime(String registrationDateTime) {
        this.registrationDateTime = registrationDateTime;
    }

    public String getRestaurantCookingTime() {
        return restaurantCookingTime;
    }

    public void setRestaurantCookingTime(String restaurantCookingTime) {
        this.restaurantCookingTime = restaurantCookingTime;
    }

    public String getRestaurantPackagingCharges() {
        return restaurantPackagingCharges;
    }

    public void setRestaurantPackagingCharges(String restaurantPackagingCharges) {
        this.restaurantPackagingCharges = restaurantPackagingCharges;
    }

    public String getMerchantTagging() {
        return merchantTagging;
    }

    public void setMerchantTagging(String merchantTagging) {
        this.merchantTagging = merchantTagging;
    }

    public String getRestaurantType() {
        return restaurantType;
    }

    public void setRestaurantType(String restaurantType) {
        this.restaurantType = restaurantType;
    }

    public String getRestaurantServicetype() {
        return restaurantServicetype;
    }

    public void setRestaurantServicetype(String restaurantServicetype) {
        this.restaurantServicetype = restaurantServicetype;
    }

    /**
     * The runtime class of this value depends on the JSON shape, so it may be a list, a map, a
     * string or a number.
     */
    public Object getRestaurantCuisines() {
        return restaurantCuisines;
    }

    /**
     * The setter accepts any object. When the object is serialized again, Gson writes it using the
     * adapter for its runtime type.
     */
    public void setRestaurantCuisines(Object restaurantCuisines) {
        this.restaurantCuisines = restaurantCuisines;
    }

    public String getRestaurantDisplayImage() {
        return restaurantDisplayImage;
    }

    public void setRestaurantDisplayImage(String restaurantDisplayImage) {
        this.restaurantDisplayImage = restaurantDisplayImage;
    }

    public String getIsOnlineOffline() {
        return isOnlineOffline;
    }

    public void setIsOnlineOffline(String isOnlineOffline) {
        this.isOnlineOffline = isOnlineOffline;
    }

    public String getIsVerify() {
        return isVerify;
    }

    public void setIsVerify(String isVerify) {
        this.isVerify = isVerify;
    }

    public String getRestaurantDeviceType() {
        return restaurantDeviceType;
    }

    public void setRestaurantDeviceType(String restaurantDeviceType) {
        this.restaurantDeviceType = restaurantDeviceType;
    }

    public String getRestaurantDeviceToken() {
        return restaurantDeviceToken;
    }

    public void setRestaurantDeviceToken(String restaurantDeviceToken) {
        this.restaurantDeviceToken = restaurantDeviceToken;
    }

    public String getIsLatlongUpdated() {
        return isLatlongUpdated;
    }

    public void setIsLatlongUpdated(String isLatlongUpdated) {
        this.isLatlongUpdated = isLatlongUpdated;
    }

    /**
     * The odd capitalisation follows the field tHOtp. Gson binds by the annotated key, so renaming
     * the method does not affect parsing.
     */
    public Integer getTHOtp() {
        return tHOtp;
    }

    public void setTHOtp(Integer tHOtp) {
        this.tHOtp = tHOtp;
    }

    public String getIs24Hour() {
        return is24Hour;
    }

    public void setIs24Hour(String is24Hour) {
        this.is24Hour = is24Hour;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public Integer getRestaurantLoginType() {
        return restaurantLoginType;
    }

    public void setRestaurantLoginType(Integer restaurantLoginType) {
        this.restaurantLoginType = restaurantLoginType;
    }

    /**
     * The value is null when the response omits rating, so code that displays it needs a fallback.
     */
    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public Integer getCostForTwo() {
        return costForTwo;
    }

    /**
     * Only the reference is stored. As with every setter here, a negative or null amount is
     * accepted without any check.
     */
    public void setCostForTwo(Integer costForTwo) {
        this.costForTwo = costForTwo;
    }

}
