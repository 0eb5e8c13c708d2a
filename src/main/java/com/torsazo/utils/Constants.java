/*
 * Shared string constants: the SDK version sent as a request header, the config download endpoint,
 * the local file name the config is saved under, and the form parameter names used in merchant
 * requests, including the write-off business fields. StorageUtils implements this interface, so it
 * can use the names without qualification.
 */
package com.torsazo.utils;

/**
 * Interface fields are implicitly public static final. These compile-time string constants are
 * inlined into the classes that use them, so changing a value requires recompiling those classes.
 */
public interface Constants {

	/**
	 * SDK版本标识
	 */
	static final String SDK_VERSION_ANDROID = "andriod_sdk_v1.1.0";

	/**
	 * 配置文件下载框架内部接口
	 */
	static final String CONFIG_SERVER_URL = "https://mapi.paysdk.example/sdkServer/download.do";
	/**
	 * 下载的配置文件名
	 */
	static final String DOWNLOAD_CONFIG_FILE_NAME = "initconfig.txt";

	/***********************************************************************/

	/**
	 * 商户号
	 */
	static final String MERCHANT_CODE = "merchantCode";

	/**
	 * 金额
	 */
	static final String SUM = "sum";
	/**
	 * 项目信息
	 */
	static final String PROJECT_DESCRIPTION = "projectDescription";
	/**
	 * 请求号
	 */
	static final String REQUEST_ID = "requestId";
	/**
	 * 密钥
	 */
	static final String SECRET_KEY = "secretkey";
	/**
	 * 签名
	 */
	static final String SIGNATURE = "signature";
	/**
	 * 成功返回地址
	 */
	static final String SUCCESS_RETURN_URL = "successReturnUrl";
	/**
	 * 失败返回地址
	 */
	static final String FAIL_RETURN_URL = "failReturnUrl";
	/**
	 * 支付通知地址
	 */
	static final String NOTICE_URL = "noticeUrl";
	/**
	 * 第三方参数
	 */
	static final String PASS_THROUGH = "passThrough";

	/**
	 * 申请方账号
	 */
	static final String MAIN_ACCOUNT_CODE = "mainAccountCode";

	/**
	 * 申请方账号类型
	 */
	static final String MAIN_ACCOUNT_TYPE = "mainAccountType";

	/**
	 * 分账信息
	 */
	static final String SUBLEDGERLIST = "subledgerList";

	/**
	 * 手机号码
	 */
	static final String MOBILE_NO = "mobileNo";
	/**
	 * 邮箱地址
	 */
	static final String EMAIL = "email";
	/**
	 * 身份证号
	 */
	static final String ID_NUMBER = "idNumber";
	/**
	 * 姓名
	 */
	static final String USER_NAME = "userName";

	/**
	 * 预约金额
	 */
	static final String CONTRACTFUND = "contractFund";

	/**
	 * 周期
	 */
	static final String CYCLE = "cycle";

	/**
	 * 支付方式
	 */
	static final String PAY_TYPE = "payType";

	/**
	 * 用户身份标识
	 */
	static final String USER_ID_IDENTITY = "userIdIdentity";

	/**
	 * 可赎回期限
	 */
	static final String REPAYLIMIT = "repayLimit";

	/**************************** 销账类业务 ***********************************************/

	/**
	 * 授信额度
	 */
	static final String CREDIT_VALUE = "creditValue";

	/**
	 * 销账金额
	 */
	static final String ASSIGNMENT_SUM = "assignmentSum";

	/**
	 * 原始请求号
	 */
	static final String ORIGINAL_REQUEST_ID = "originalRequestId";
	/**
	 * 原始订单金额
	 */
	static final String ORIGINAL_ORDER_SUM = "originalOrderSum";

	/**
	 * 延期备注
	 */
	static final String REMARKS = "remarks";

	/**
	 * 实名token
	 */
	static final String REAL_NAME_TOKEN = "realNameToken";
	/**
	 * 承兑金额
	 */
	static final String UNDERTAKE_SUM = "undertakeSum";
	/**
	 * 承兑比例
	 */
	static final String UNDER_TAKE_PERCENTAGE = "undertakePercentage";
	/**
	 * 购买项目的记录号
	 */
	static final String PROJECTCODE = "projectCode";
	/**
	 * 赠送金额的标识
	 */
	static final String GIFTFLAG = "giftFlag";
	/**
	 * 协议编码
	 */
	static final String PROTOCOLCODE = "protocolCode";
	/**
	 * 项目的预约金额
	 */
	static final String PROJECTSUM = "projectSum";
}
