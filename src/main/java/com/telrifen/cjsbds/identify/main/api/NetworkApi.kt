/*
 * Declares the Retrofit suspend endpoints used by the identify features: a token fetch,
 * translation, image mask, upload presign, photo counting, document detection, article content,
 * video reporting, and Baidu image and table recognition. Every Baidu call sends the token as the
 * access_token query parameter and the image as a form field. getBaiduAccessToken is the only
 * method here returning an AccessTokenResponse. Each call suspends until the body is converted to
 * its declared type. Retrofit throws on a non-2xx status or a conversion failure, so callers
 * handle errors themselves.
 */
package com.telrifen.cjsbds.identify.main.api

import com.elrelin.photo.network.request.ImageMaskRequest
import com.telrifen.cjsbds.ixrozo.bean.ApiResData
import com.telrifen.cjsbds.ixrozo.bean.CameraCountResponse
import com.telrifen.cjsbds.ixrozo.bean.ImageMaskResponse
import com.telrifen.cjsbds.ixrozo.bean.LanguagesBean
import com.telrifen.cjsbds.ixrozo.bean.PhotoCountingReq
import com.telrifen.cjsbds.ixrozo.bean.TextTranslatorRequestBody
import com.telrifen.cjsbds.ixrozo.bean.TranslatorResultBean
import com.telrifen.cjsbds.ixrozo.bean.UpLoadPreReq
import com.telrifen.cjsbds.ixrozo.bean.UploadPhotoRes
import com.telrifen.cjsbds.main.network.api.response.AccessTokenResponse
import com.telrifen.cjsbds.main.network.api.response.ArticleDetailResponse
import com.telrifen.cjsbds.main.network.api.response.BaseResponse
import com.telrifen.cjsbds.identify.main.api.response.BaseResultResponse
import com.telrifen.cjsbds.identify.main.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.DishesClassifyResponse
import com.telrifen.cjsbds.identify.main.api.response.DocDetectionReq
import com.telrifen.cjsbds.identify.main.api.response.DocDetectionResponse
import com.telrifen.cjsbds.main.network.api.response.ObjectClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.PlantHelpResponse
import com.telrifen.cjsbds.identify.main.api.response.TableResultResponse
import com.telrifen.cjsbds.identify.main.api.response.TranslatorWrapper
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface NetworkApi {

    // 获取百度api 所用到的 证书信息
    @GET("/baidubce/token")
    suspend fun getBaiduAccessToken(
        @Query("pkg") pkg: String
    ): AccessTokenResponse


    /**
     * The target code goes out as a query parameter, and the list of languages comes back inside
     * TranslatorWrapper.
     */
    @GET("http://translate-gateway.example//google/translate/languages")
    suspend fun getTranslatorLanguages(
        @Query("target") target: String
    ): TranslatorWrapper<LanguagesBean>

    /**
     * Shares its host with the languages call and also returns TranslatorWrapper, differing only
     * in the payload type.
     */
    @POST("http://translate-gateway.example//google/translate/v2")
    suspend fun translateText(@Body body: TextTranslatorRequestBody): TranslatorWrapper<TranslatorResultBean>

    /**
     * The request object is serialized by the configured converter as the request body, and the
     * reply is unwrapped from BaseResultResponse.
     */
    @POST("https://content-api.example/api/airepair/image/mask")
    suspend fun requestImageMask(@Body requestBody: ImageMaskRequest): BaseResultResponse<ImageMaskResponse>

    /**
     * The reply is wrapped in ApiResData rather than BaseResultResponse, so callers unwrap each
     * endpoint's result differently.
     */
    @POST("https://upload-api.example/api/v1/file/upload/presign")
    suspend fun getUploadPresign(@Body upLoadPreReq: UpLoadPreReq): ApiResData<UploadPhotoRes>


    /**
     * On the same host as the presign call, but the CameraCountResponse here comes back without
     * the ApiResData wrapper.
     */
    @POST("https://upload-api.example/api/v1/ai/image/distinguish")
    suspend fun countPhotos(@Body body: PhotoCountingReq): CameraCountResponse


    /**
     * Both the request and the response types come from this api package's response subpackage
     * rather than the shared bean package.
     */
    @POST("https://doc-api.example/api/camexam/doc/doc_detection")
    suspend fun detectDocument(@Body req: DocDetectionReq): DocDetectionResponse


    /** 以下是百度识图接口*/
    // 动物识别
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/animal")
    suspend fun classifyAnimal(
        @Query("access_token") accessToken: String,
        @Field("image") image: String
    ): CommonClassifyResponse


    // 菜品识别
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v2/dish")
    suspend fun classifyDish(@Query("access_token") accessToken: String, @Field("image") image: String): DishesClassifyResponse


    // 食材识别
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/classify/ingredient")
    suspend fun classifyIngredient(@Query("access_token") accessToken: String, @Field("image") image: String): CommonClassifyResponse


    // 植物识别
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/plant")
    suspend fun classifyPlant(@Query("access_token") accessToken: String, @Field("image") image: String): CommonClassifyResponse

    // 多物体识别
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/multi_object_detect")
    suspend fun detectMultipleObjects(@Query("access_token") accessToken: String, @Field("image") image: String): CommonClassifyResponse


    /**
     * Takes no parameters, so every call asks for the same article list; getArticleDetail fetches
     * a single article.
     */
    @GET("https://content-api.example/api/allthings/article")
    suspend fun getPlantHelpArticles(): PlantHelpResponse

    // 通用物识别
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v2/advanced_general")
    suspend fun classifyGeneralObject(@Query("access_token") accessToken: String, @Field("image") image: String): ObjectClassifyResponse


    /**
     * The Long id goes into the articleId query string of the same content host.
     */
    @GET("https://content-api.example/api/allthings/article/detail")
    suspend fun getArticleDetail(@Query("articleId") id: Long): ArticleDetailResponse


    @POST("https://report-gateway.example/video")
    suspend fun uploadVideoData(@Query("ts") ts: Long, @Query("vc") vc: String, @Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse
    // 表格文字识别
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("https://aip.baidubce.com/rest/2.0/ocr/v1/table")
    suspend fun recognizeTable(
        @Query("access_token") accessToken: String,
        @Field("image") image: String
    ): TableResultResponse

}
