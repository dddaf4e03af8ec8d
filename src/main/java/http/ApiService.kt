package http

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** Requests made through Retrofit: a GET of an absolute address with query parameters. */
interface ApiService {
    @GET
    fun get(@Url url: String, @QueryMap params: Map<String, String>): Observable<String>
}
