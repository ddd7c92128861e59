package app.sdk

import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

// 一键登录API
interface OneKeyLoginApi {
    /// 发送短信验证码
    @POST("/api/v1/user/send/login/sms")
    suspend fun sendLoginSms(
        @Query("pkg") appId: String,
        @Query("tk") appKey: String,
        @Query("os") os: String,
        @Query("type") bizCode: Int,
        // 一键登录参数
        @Body mLoginRequestBean: OneKeyLoginRequestBean
    ): OneKeyLoginResultBean?

    // 一键登录登录
    @POST("/api/v1/user/login")
    suspend fun login(
        @Query("pkg") appId: String,
        @Query("tk") appKey: String,
        @Query("os") os: String,
        @Query("type") bizCode: Int,
        // 一键登录参数
        @Body mLoginRequestBean: OneKeyLoginRequestBean
    ): OneKeyLoginResultBean?
}
