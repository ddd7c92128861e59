/*
 * Retrofit interface whose suspend functions each perform one HTTP call and return the parsed
 * response. getAccessToken fetches a token for a package name. The image calls take that token as
 * the access_token query parameter and send a base64 image as the form field image to Baidu image
 * classification endpoints. The remaining calls fetch plant articles and an article's detail, and
 * upload video data.
 */
package app.network.api

import com.telrifen.cjsbds.main.network.api.response.AccessTokenResponse
import com.telrifen.cjsbds.main.network.api.response.ArticleDetailResponse
import com.telrifen.cjsbds.main.network.api.response.BaseResponse
import com.telrifen.cjsbds.main.network.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.DishesClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.ObjectClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.PlantHelpResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ClassifyApi {

    /**
     * The only relative path here: the leading slash resolves it against the host root of the
     * Retrofit base URL, while the absolute URLs below bypass the base URL entirely.
     */
    @GET("/baidubce/getToken")
    suspend fun getAccessToken(@Query("pkg") pkg: String, ): AccessTokenResponse

    /**
     * 菜品识别
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v2/dish")
    suspend fun classifyDish(
        @Query("access_token") accessToken: String,
        @Field("image") base64Image: String
    ): DishesClassifyResponse

    /**
     * 动物识别
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/animal")
    suspend fun classifyAnimal(
        @Query("access_token") accessToken: String,
        @Field("image") base64Image: String
    ): CommonClassifyResponse

    /**
     * 植物识别
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/plant")
    suspend fun classifyPlant(
        @Query("access_token") accessToken: String,
        @Field("image") base64Image: String
    ): CommonClassifyResponse

    /**
     * 多物体识别
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/multi_object_detect")
    suspend fun detectMultipleObjects(
        @Query("access_token") accessToken: String,
        @Field("image") base64Image: String
    ): CommonClassifyResponse

    /**
     * 食材识别
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/classify/ingredient")
    suspend fun classifyIngredient(
        @Query("access_token") accessToken: String,
        @Field("image") base64Image: String
    ): CommonClassifyResponse

    /**
     * 通用物体识别
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v2/advanced_general")
    suspend fun classifyGeneral(
        @Query("access_token") accessToken: String,
        @Field("image") base64Image: String
    ): ObjectClassifyResponse

    @GET("https://content.example/api/allthings/article")
    suspend fun getPlantArticles(): PlantHelpResponse

    /**
     * articleId travels as a query parameter rather than a path segment.
     */
    @GET("https://content.example/api/allthings/article/detail")
    suspend fun getArticleDetail(
        @Query("articleId") articleId: Long
    ): ArticleDetailResponse

    /**
     * Not form-encoded: the map is the request body, written by whichever converter the Retrofit
     * instance is built with, while ts and vc go in the query string.
     */
    @POST("https://upload.example/video")
    suspend fun uploadVideo(
        @Query("ts") ts: Long,
        @Query("vc") vc: String,
        @Body videoData: Map<String, Any?>
    ): BaseResponse

}
