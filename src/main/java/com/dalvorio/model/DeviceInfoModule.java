/*
 * Mutable holder of app, device, SIM, network, locale, screen and billing descriptors, all kept as
 * strings except providerId, showMode and payType. Instances come from create() or the implicit
 * constructor and are filled through setters that return this, so calls chain. Order does not
 * matter because each setter writes only its own field, and no value is checked. toString dumps
 * most fields for logging but leaves out the four user-id fields, showMode and payType.
 */
package com.dalvorio.model;

public class DeviceInfoModule {
	/**
	 * Most string fields start as empty strings rather than null, so getters return "" until a
	 * setter runs; the fields below with non-empty defaults are the exceptions.
	 */
	String versionCode = "";
	String versionName = "";
	String appSign = "";
	String appName = "";
	String packageName = "";
	String apkKey = "";
	String androidId = "";
	String imei = "";
	String imsi = "";
	String simNumber = "";
	String deviceManufacturer = "";
	String deviceModel = "";
	String deviceOs = "";
	String deviceVersion = "";
	/**
	 * Defaults to the four-letter text "null", not a null reference; getAccountId keeps that rule
	 * by turning a real null into the same text.
	 */
	String accountId = "null";
	String simState = "";
	String networkOperator = "";
	String deviceBrand = "";
	String deviceBoard = "";
	String networkMac = "";
	String networkIp = "";
	String phoneType = "";
	String phoneImsi="";
	String localCountry = "";
	String localLanguage = "";
	String localTimezone = "";
	String networkType = "";
	String networkCountryIso = "";
	String networkOperatorName = "";
	String simCountryIso = "";
	String simOperator = "";
	String simOperatorName="";
	String screenWidth="";
	String screenHeight ="";
	String screenDensity="";
	String mobile="";
	String nickname="";
	String sdkVersion="";
	/**
	 * Unlike networkMac, which starts empty, this defaults to "unknown" until setMac is called.
	 */
	String mac="unknown";
	String providersName="";
	/**
	 * Int field starting at 0; toString prints it as a number, e.g. providerId=0.
	 */
	int providerId=0;
	String cid="";
	String lac="";

	/**
	 * paycode, uiPack and testCkpoint default to the text "null" and gameLog to "0", so they print
	 * as those texts even when never set.
	 */
	String paycode="null";
	String uiPack="null";
	String gameLog="0";
	String testCkpoint="null";
	/**
	 * Non-empty default that stays in place unless setDownGameUrl replaces it.
	 */
	String downGameUrl ="http://g.10086.cn/game/760000130445";
	String game="";
	/**
	 * userId and defaultAccountId are set from the device by ZQSDK.init; cpUserId and gameUserId
	 * stay empty: nothing in the app sets them.
	 */
	String userId="";
	String cpUserId="";
	String gameUserId="";
	String defaultAccountId="";



	/**
	 * showMode and payType are written only through their setters and are left out of toString;
	 * the payType default 9 equals Constants.PAY_TYPE_OTHER.
	 */
	int showMode = 1;
	int payType = 9;
	/**
	 * Static factory equivalent to the no-arg constructor, handy as the head of a setter chain,
	 * e.g. DeviceInfoModule.create().setImei(a).setImsi(b).
	 */
	public static DeviceInfoModule create(){
		return new DeviceInfoModule();
	}


	/**
	 * Like every setter here, assigns without validation and returns this; passing null stores
	 * null, which the matching getter returns as is and toString prints as "null".
	 */
	public DeviceInfoModule setSimCountryIso(String simCountryIso) {
		this.simCountryIso = simCountryIso;
		return this;
	}

	/**
	 * @return networkOperatorName
	 */
	public String getNetworkOperatorName() {
		// Plain getters such as this one return the stored value unchanged; only getAccountId
		// substitutes a default for null.
		return networkOperatorName;
	}
	/**
	 * @param simOperatorName
	 */
	public DeviceInfoModule setSimOperatorName(String simOperatorName) {
		this.simOperatorName = simOperatorName;
		return this;
	}
	/**
	 * @return simCountryIso
	 */
	public String getSimCountryIso() {
		return simCountryIso;
	}
	/**
	 * @param screenWidth
	 */
	public DeviceInfoModule setScreenWidth(String screenWidth) {
		// Screen width, height and density are strings, so a width of 1080 has to be passed as
		// "1080"; no numeric parsing or range check happens.
		this.screenWidth = screenWidth;
		return this;
	}
	/**
	 * @return simOperatorName
	 */
	public String getSimOperatorName() {
		return simOperatorName;
	}
	/**
	 * @param screenHeight
	 */
	public DeviceInfoModule setScreenHeight(String screenHeight) {
		this.screenHeight = screenHeight;
		return this;
	}

	/**
	 * @return screenWidth
	 */
	public String getScreenWidth() {
		return screenWidth;
	}
	/**
	 * @param screenDensity
	 */
	public DeviceInfoModule setScreenDensity(String screenDensity) {
		this.screenDensity = screenDensity;
		return this;
	}
	/**
	 * @return screenHeight
	 */
	public String getScreenHeight() {
		return screenHeight;
	}
	/**
	 * @param androidId
	 */
	public DeviceInfoModule setAndroidId(String androidId) {
		// Identity fields such as androidId, imei and imsi are plain strings with no length or
		// format check.
		this.androidId = androidId;
		return this;
	}
	/**
	 * @return screenDensity
	 */
	public String getScreenDensity() {
		return screenDensity;
	}
	/**
	 * @param simOperator
	 */
	public DeviceInfoModule setSimOperator(String simOperator) {
		this.simOperator = simOperator;
		return this;
	}
	/**
	 * @return mobile
	 */
	public String getMobile() {
		// This class has no setter for mobile or nickname, so without direct field access from the
		// same package they keep their "" default.
		return mobile;
	}
	/**
	 * @param sdkVersion
	 */
	public DeviceInfoModule setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
		return this;
	}
	/**
	 * @return nickname
	 */
	public String getNickname() {
		return nickname;
	}
	/**
	 * @param mac
	 */
	public DeviceInfoModule setMac(String mac) {
		this.mac = mac;
		return this;
	}
	/**
	 * @return androidId
	 */
	public String getAndroidId() {
		return androidId;
	}

	/**
	 * phoneImsi is a separate field from imsi: this setter leaves imsi alone and setImsi leaves
	 * phoneImsi alone; within this class only toString reads phoneImsi.
	 */
	public DeviceInfoModule setPhoneImsi(String phoneImsi) {
		this.phoneImsi = phoneImsi;
		return this;
	}
	/**
	 * @return simOperator
	 */
	public String getSimOperator() {
		return simOperator;
	}
	/**
	 * @param providersName
	 */
	public DeviceInfoModule setProvidersName(String providersName) {
		// providersName, providerId, cid and lac have setters but no getters; within this class
		// they are read only by toString, which labels cid and lac as CID and LAC.
		this.providersName = providersName;
		return this;
	}
	/**
	 * @return sdkVersion
	 */
	public String getSdkVersion() {
		return sdkVersion;
	}
	/**
	 * @param cid
	 */
	public DeviceInfoModule setCid(String cid) {
		this.cid = cid;
		return this;
	}
	/**
	 * @return paycode
	 */
	public String getPaycode() {
		// Returns the text "null" by default, not a null reference, so a check against null alone
		// misses the unset case.
		return paycode;
	}
	/**
	 * @param lac
	 */

	public DeviceInfoModule setLac(String lac) {
		this.lac = lac;
		return this;
	}
	/**
	 * @return uiPack
	 */
	public String getUiPack() {
		return uiPack;
	}
	/**
	 * @param paycode
	 */
	public DeviceInfoModule setPaycode(String paycode) {
		this.paycode = paycode;
		return this;
	}
	/**
	 * @return gameLog
	 */
	public String getGameLog() {
		// Defaults to "0", not "", unlike most string fields.
		return gameLog;
	}
	/**
	 * @param uiPack
	 */
	public DeviceInfoModule setUiPack(String uiPack) {
		this.uiPack = uiPack;
		return this;
	}
	/**
	 * @return testCkpoint
	 */
	public String getTestCkpoint() {
		return testCkpoint;
	}
	/**
	 * @param gameLog
	 */

	public DeviceInfoModule setGameLog(String gameLog) {
		this.gameLog = gameLog;
		return this;
	}
	/**
	 * @return downGameUrl
	 */
	public String getDownGameUrl() {
		// Returns the built-in default until setDownGameUrl runs.
		return downGameUrl;
	}
	/**
	 * @param testCkpoint
	 */
	public DeviceInfoModule setTestCkpoint(String testCkpoint) {
		this.testCkpoint = testCkpoint;
		return this;
	}
	/**
	 * @return game
	 */
	public String getGame() {
		return game;
	}
	/**
	 * @param game
	 */
	public DeviceInfoModule setGame(String game) {
		this.game = game;
		return this;
	}

	/**
	 * @return userId
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * @param userId
	 */
	public DeviceInfoModule setUserId(String userId) {
		this.userId = userId;
		return this;
	}
	/**
	 * @return cpUserId
	 */
	public String getCpUserId() {
		return cpUserId;
	}
	/**
	 * @return gameUserId
	 */
	public String getGameUserId() {
		return gameUserId;
	}
	/**
	 * @return defaultAccountId
	 */
	public String getDefaultAccountId() {
		return defaultAccountId;
	}
	/**
	 * @param defaultAccountId
	 */
	public DeviceInfoModule setDefaultAccountId(String defaultAccountId) {
		// defaultAccountId is independent of accountId: setting one leaves the other as it was,
		// and getAccountId never falls back to this field.
		this.defaultAccountId = defaultAccountId;
		return this;
	}

	/**
	 * @param downGameUrl
	 */
	public DeviceInfoModule setDownGameUrl(String downGameUrl) {
		this.downGameUrl = downGameUrl;
		return this;
	}
	/**
	 * @param appName
	 */
	public DeviceInfoModule setAppName(String appName) {
		// appName has no getter; toString is its only reader in this class.
		this.appName = appName;
		return this;
	}
	/**
	 * @param providerId
	 */
	public DeviceInfoModule setProviderId(int providerId) {
		// Takes an int, unlike the string setters; there is no range check, so a negative id is
		// stored as given.
		this.providerId = providerId;
		return this;
	}

	/**
	 * @param versionCode
	 */
	public DeviceInfoModule setVersionCode(String versionCode) {
		this.versionCode = versionCode;
		return this;
	}
	/**
	 * @param showMode
	 */
	public DeviceInfoModule setShowMode(int showMode) {
		// No range check; any int replaces the default 1.
		this.showMode = showMode;
		return this;
	}
	/**
	 * @param versionName
	 */
	public DeviceInfoModule setVersionName(String versionName) {
		this.versionName = versionName;
		return this;
	}
	/**
	 * @return versionCode
	 */
	public String getVersionCode() {
		return versionCode;
	}
	/**
	 * @param payType
	 */
	public DeviceInfoModule setPayType(int payType) {
		// Any int is accepted, including values outside the PAY_TYPE_* ids in Constants, which run
		// 1 through 10.
		this.payType = payType;
		return this;
	}
	/**
	 * @param appSign
	 */
	public DeviceInfoModule setAppSign(String appSign) {
		this.appSign = appSign;
		return this;
	}
	/**
	 * @return versionName
	 */
	public String getVersionName() {
		return versionName;
	}
	/**
	 * @param packageName
	 */
	public DeviceInfoModule setPackageName(String packageName) {
		this.packageName = packageName;
		return this;
	}
	/**
	 * @return appSign
	 */
	public String getAppSign() {
		return appSign;
	}
	/**
	 * @param apkKey
	 */
	public DeviceInfoModule setApkKey(String apkKey) {
		this.apkKey = apkKey;
		return this;
	}
	/**
	 * @return packageName
	 */
	public String getPackageName() {
		return packageName;
	}
	/**
	 * @param imei
	 */
	public DeviceInfoModule setImei(String imei) {
		// Stored verbatim, so a caller that has no IMEI ends up storing whatever it passes, "" or
		// null alike.
		this.imei = imei;
		return this;
	}
	/**
	 * @return apkKey
	 */
	public String getApkKey() {
		return apkKey;
	}
	/**
	 * @param imsi
	 */
	public DeviceInfoModule setImsi(String imsi) {
		this.imsi = imsi;
		return this;
	}
	/**
	 * @return imei
	 */
	public String getImei() {
		return imei;
	}
	/**
	 * @param simNumber
	 */
	public DeviceInfoModule setSimNumber(String simNumber) {
		this.simNumber = simNumber;
		return this;
	}
	/**
	 * @return imsi
	 */
	public String getImsi() {
		return imsi;
	}
	/**
	 * @param deviceManufacturer
	 */
	public DeviceInfoModule setDeviceManufacturer(String deviceManufacturer) {
		this.deviceManufacturer = deviceManufacturer;
		return this;
	}
	/**
	 * @return simNumber
	 */
	public String getSimNumber() {
		return simNumber;
	}
	/**
	 * @param deviceModel
	 */
	public DeviceInfoModule setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
		return this;
	}
	/**
	 * @return deviceManufacturer
	 */
	public String getDeviceManufacturer() {
		return deviceManufacturer;
	}
	/**
	 * @param deviceOs
	 */
	public DeviceInfoModule setDeviceOs(String deviceOs) {
		this.deviceOs = deviceOs;
		return this;
	}
	/**
	 * @return deviceModel
	 */
	public String getDeviceModel() {
		return deviceModel;
	}
	/**
	 * @param deviceVersion
	 */
	public DeviceInfoModule setDeviceVersion(String deviceVersion) {
		this.deviceVersion = deviceVersion;
		return this;
	}
	/**
	 * @return deviceOs
	 */
	public String getDeviceOs() {
		return deviceOs;
	}
	/**
	 * @param accountId
	 */
	public DeviceInfoModule setAccountId(String accountId) {
		// Stores null as is; the conversion to the text "null" only happens later, inside
		// getAccountId.
		this.accountId = accountId;
		return this;
	}
	/**
	 * @return deviceVersion
	 */
	public String getDeviceVersion() {
		return deviceVersion;
	}
	/**
	 * @param simState
	 */
	public DeviceInfoModule setSimState(String simState) {
		this.simState = simState;
		return this;
	}
	/**
	 * @return accountId
	 */
	public String getAccountId() {
		// Lazily normalizes: a null stored by setAccountId is replaced by the text "null" in the
		// field itself, so this getter writes state and later reads return the same text. Since
		// the default is also "null", callers cannot tell an unset id from one set to that text.
		if(accountId == null){
			accountId = "null";
		}
		return accountId;
	}
	/**
	 * @param networkOperator
	 */
	public DeviceInfoModule setNetworkOperator(String networkOperator) {
		this.networkOperator = networkOperator;
		return this;
	}
	/**
	 * @return simState
	 */
	public String getSimState() {
		return simState;
	}
	/**
	 * @param deviceBrand
	 */
	public DeviceInfoModule setDeviceBrand(String deviceBrand) {
		this.deviceBrand = deviceBrand;
		return this;
	}
	/**
	 * @return networkOperator
	 */
	public String getNetworkOperator() {
		return networkOperator;
	}
	/**
	 * @param deviceBoard
	 */
	public DeviceInfoModule setDeviceBoard(String deviceBoard) {
		this.deviceBoard = deviceBoard;
		return this;
	}
	/**
	 * @return deviceBrand
	 */
	public String getDeviceBrand() {
		return deviceBrand;
	}
	/**
	 * @param networkMac
	 */
	public DeviceInfoModule setNetworkMac(String networkMac) {
		this.networkMac = networkMac;
		return this;
	}
	/**
	 * @return deviceBoard
	 */
	public String getDeviceBoard() {
		return deviceBoard;
	}
	/**
	 * @param networkIp
	 */
	public DeviceInfoModule setNetworkIp(String networkIp) {
		this.networkIp = networkIp;
		return this;
	}
	/**
	 * @return networkMac
	 */
	public String getNetworkMac() {
		return networkMac;
	}
	/**
	 * @param phoneType
	 */
	public DeviceInfoModule setPhoneType(String phoneType) {
		this.phoneType = phoneType;
		return this;
	}
	/**
	 * @return networkIp
	 */
	public String getNetworkIp() {
		return networkIp;
	}
	/**
	 * @param localCountry
	 */
	public DeviceInfoModule setLocalCountry(String localCountry) {
		this.localCountry = localCountry;
		return this;
	}
	/**
	 * @return phoneType
	 */
	public String getPhoneType() {
		return phoneType;
	}
	/**
	 * @param localLanguage
	 */
	public DeviceInfoModule setLocalLanguage(String localLanguage) {
		this.localLanguage = localLanguage;
		return this;
	}
	/**
	 * @return localCountry
	 */
	public String getLocalCountry() {
		return localCountry;
	}
	/**
	 * @param localTimezone
	 */
	public DeviceInfoModule setLocalTimezone(String localTimezone) {
		this.localTimezone = localTimezone;
		return this;
	}
	/**
	 * @return localLanguage
	 */
	public String getLocalLanguage() {
		return localLanguage;
	}
	/**
	 * @param networkType
	 */
	public DeviceInfoModule setNetworkType(String networkType) {
		this.networkType = networkType;
		return this;
	}
	/**
	 * @return localTimezone
	 */
	public String getLocalTimezone() {
		return localTimezone;
	}
	/**
	 * @param networkCountryIso
	 */
	public DeviceInfoModule setNetworkCountryIso(String networkCountryIso) {
		this.networkCountryIso = networkCountryIso;
		return this;
	}
	/**
	 * @return networkType
	 */
	public String getNetworkType() {
		return networkType;
	}
	/**
	 * @param networkOperatorName
	 */
	public DeviceInfoModule setNetworkOperatorName(String networkOperatorName) {
		this.networkOperatorName = networkOperatorName;
		return this;
	}
	/**
	 * @return networkCountryIso
	 */
	public String getNetworkCountryIso() {
		return networkCountryIso;
	}
	@Override
	public String toString() {
		// Concatenates fields in declaration order under their own names, except that the package
		// name appears as packgeName and cid and lac appear as CID and LAC. accountId is read
		// directly, but string concatenation prints a null as "null", so the output matches what
		// getAccountId would give. userId, cpUserId, gameUserId, defaultAccountId, showMode and
		// payType are omitted.
		return "DeviceInfoModule [versionCode=" + versionCode + ", versionName=" + versionName + ", appSign=" + appSign
				+ ", appName=" + appName + ", packgeName=" + packageName + ", apkKey=" + apkKey + ", androidId="
				+ androidId + ", imei=" + imei + ", imsi=" + imsi + ", simNumber=" + simNumber + ", deviceManufacturer="
				+ deviceManufacturer + ", deviceModel=" + deviceModel + ", deviceOs=" + deviceOs + ", deviceVersion="
				+ deviceVersion + ", accountId=" + accountId + ", simState=" + simState + ", networkOperator="
				+ networkOperator + ", deviceBrand=" + deviceBrand + ", deviceBoard=" + deviceBoard + ", networkMac="
				+ networkMac + ", networkIp=" + networkIp + ", phoneType=" + phoneType + ", phoneImsi=" + phoneImsi
				+ ", localCountry=" + localCountry + ", localLanguage=" + localLanguage + ", localTimezone="
				+ localTimezone + ", networkType=" + networkType + ", networkCountryIso=" + networkCountryIso
				+ ", networkOperatorName=" + networkOperatorName + ", simCountryIso=" + simCountryIso + ", simOperator="
				+ simOperator + ", simOperatorName=" + simOperatorName + ", screenWidth=" + screenWidth
				+ ", screenHeight=" + screenHeight + ", screenDensity=" + screenDensity + ", mobile=" + mobile
				+ ", nickname=" + nickname + ", sdkVersion=" + sdkVersion + ", mac=" + mac + ", providersName="
				+ providersName + ", providerId=" + providerId + ", CID=" + cid + ", LAC=" + lac + ", paycode="
				+ paycode + ", uiPack=" + uiPack + ", gameLog=" + gameLog + ", testCkpoint=" + testCkpoint
				+ ", downGameUrl=" + downGameUrl + ", game=" + game + "]";
	}
}
