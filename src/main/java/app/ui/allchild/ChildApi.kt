/*
 * Retrofit service for a user's children and an institution's deactivated users, reached through
 * ChildApi.getInstance().
 */
package app.ui.allchild

import app.exam.attributes.AttributesResponse
import app.retrofit.RetrofitService
import app.ui.allchild.data.ChildInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

/** A parent's children and the institution's deactivated users. */
interface ChildApi {
    @GET("LoginDBServices/deactivatedUsers/{institutionId}")
    fun getDeactivationStatus(@Path("institutionId") institutionId: String): Observable<AttributesResponse>

    @GET("LoginDBServices/childDetails/{userId}")
    fun getChildInfo(@Path("userId") userId: String): Observable<ChildInfo>

    companion object {
        // Built once, when the companion object is first used; each getInstance call returns its
        // service property.
        private val holder = RetrofitService("http://api.school-portal.example:8080/", ChildApi::class.java)

        fun getInstance(): ChildApi = holder.service
    }
}
