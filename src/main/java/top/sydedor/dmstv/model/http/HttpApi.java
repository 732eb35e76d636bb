/*
 * Declares the server endpoints as a Retrofit interface; HttpFactory turns it into the instance
 * AppService hands out. Each method returns an RxJava Observable, which sends its request when
 * subscribed and emits the Gson-decoded body, so callers choose threads with subscribeOn and
 * observeOn. Form-encoded POSTs send their @Field values in the request body and GETs send @Query
 * values in the URL, while buy alone sends a JSON body. Every request passes through the token
 * interceptor.
 */
package top.sydedor.dmstv.model.http;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;
import top.sydedor.dmstv.model.pojo.Banner;
import top.sydedor.dmstv.model.pojo.CartItem;
import top.sydedor.dmstv.model.pojo.Comment;
import top.sydedor.dmstv.model.pojo.CouponIndex;
import top.sydedor.dmstv.model.pojo.Lesson;
import top.sydedor.dmstv.model.pojo.LessonContent;
import top.sydedor.dmstv.model.pojo.LessonDetail;
import top.sydedor.dmstv.model.pojo.Message;
import top.sydedor.dmstv.model.pojo.MonthStatic;
import top.sydedor.dmstv.model.pojo.MonthVip;
import top.sydedor.dmstv.model.pojo.OrderDetail;
import top.sydedor.dmstv.model.pojo.OrderRequest;
import top.sydedor.dmstv.model.pojo.OrderResult;
import top.sydedor.dmstv.model.pojo.PayBean;
import top.sydedor.dmstv.model.pojo.QrCodeContent;
import top.sydedor.dmstv.model.pojo.SchoolCategory;
import top.sydedor.dmstv.model.pojo.Statistics;
import top.sydedor.dmstv.model.pojo.TeacherIndex;
import top.sydedor.dmstv.model.pojo.User;
import top.sydedor.dmstv.model.pojo.UserVip;
import top.sydedor.dmstv.model.pojo.Version;
import top.sydedor.dmstv.model.pojo.Video;
import top.sydedor.dmstv.model.pojo.Vip;

/**
 * The server's API. Lists are paged by offset/count. Lesson type filters: 0 or -1 any, 1 free,
 * 2 VIP, 3 paid. Order status: -1 all, 0 unpaid, 1 paid, 2 done. Message read: -1 all, 0 unread,
 * 1 read. Course status: 0 learning, 1 finished. Coupon status: 0 unused, 1 used. VIP plan type:
 * 1 timed, 2 monthly.
 */
public interface HttpApi {

    /**
     * The fields are form-encoded, so phone and password travel in the POST body rather than in
     * the URL.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<User> login(@Field("phone") String phone, @Field("password") String pwd,
                           @Field("platform") int platform, @Field("device") String device);

    /**
     * Pairs with checkQrCode below, which is queried with a code until it answers with a User
     * instead of an error.
     */
    @GET("login/qrcode")
    Observable<QrCodeContent> fetchQrCode();

    /** Answers an HTTP error until the code is scanned, then the user who scanned it. */
    @GET("login/qrcode/check")
    Observable<User> checkQrCode(@Query("code") String code);

    /**
     * A Void result carries no body: a subscriber learns only success, or failure as an
     * HttpException for a non-2xx answer.
     */
    @FormUrlEncoded
    @POST("sms/send")
    Observable<Void> fetchSmsCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/register")
    Observable<User> register(@Field("phone") String phone, @Field("password") String pwd,
                              @Field("smsCode") String smsCode, @Field("inviteCode") String inviteCode);

    /**
     * Uses the same SMS-code flow as register, setting a new password for the phone.
     */
    @FormUrlEncoded
    @POST("user/password/reset")
    Observable<Void> resetPassword(@Field("phone") String phone, @Field("password") String pwd,
                                   @Field("smsCode") String smsCode);

    /**
     * Primitive int parameters can't be null, so they are always part of the query, unlike String
     * ones.
     */
    @GET("user/info")
    Observable<User> fetchUserInfo(@Query("uid") int uid);

    @GET("version")
    Observable<Version> versionUpdate(@Query("platform") int platform);

    @GET("banners")
    Observable<List<Banner>> fetchBanner(@Query("position") int position);

    @GET("categories")
    Observable<List<SchoolCategory>> fetchCategories();

    /**
     * offset and count page the list: offset 20 with count 10 asks for items 21 to 30, the third
     * page of ten.
     */
    @GET("lessons/recommend")
    Observable<List<Lesson>> fetchMoreRec(@Query("uid") int uid, @Query("offset") int offset,
                                          @Query("count") int count);

    @GET("lessons/free")
    Observable<List<Lesson>> fetchMoreFree(@Query("uid") int uid, @Query("offset") int offset,
                                           @Query("count") int count);

    /** sort 0: newest first, 1: most viewed first. A null version matches every version. */
    @GET("lessons/query")
    Observable<List<Lesson>> queryLessons(@Query("filterKey") String filterKey, @Query("topic") String topic,
                                          @Query("grade") String grade, @Query("version") String version,
                                          @Query("type") int type, @Query("sort") int sort,
                                          @Query("offset") int offset, @Query("count") int count);

    /**
     * type takes the lesson filter values, so type 3 with offset 0 and count 20 asks for the first
     * twenty paid lessons matching keyword.
     */
    @GET("search/lessons")
    Observable<List<Lesson>> searchLesson(@Query("uid") int uid, @Query("keyword") String keyword,
                                          @Query("type") int type, @Query("offset") int offset,
                                          @Query("count") int count);

    @GET("search/teachers")
    Observable<List<TeacherIndex>> searchTeacher(@Query("uid") int uid, @Query("keyword") String keyword,
                                                 @Query("offset") int offset, @Query("count") int count);

    /**
     * Both parameters are ints, so passing uid and lessonId in swapped order still compiles and
     * sends the wrong values.
     */
    @GET("lesson/detail")
    Observable<LessonDetail> fetchLessonDetail(@Query("lessonId") int lessonId, @Query("uid") int uid);

    @GET("lesson/comments")
    Observable<List<Comment>> fetchComments(@Query("lessonId") int lessonId, @Query("uid") int uid,
                                            @Query("offset") int offset, @Query("count") int count);

    @GET("lesson/contents")
    Observable<List<LessonContent>> fetchLessonContents(@Query("lessonId") int lessonId,
                                                        @Query("courseId") int courseId);

    @GET("section/video")
    Observable<Video> fetchVideo(@Query("sectionId") int sectionId);

    /**
     * favor and unFavor, like zan and unZan, are separate endpoints rather than one toggle, so the
     * caller must know the current state to pick the right one.
     */
    @FormUrlEncoded
    @POST("lesson/favor")
    Observable<Void> favor(@Field("lessonId") int lessonId, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("lesson/unfavor")
    Observable<Void> unFavor(@Field("lessonId") int lessonId, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("lesson/zan")
    Observable<Void> zan(@Field("lessonId") int lessonId, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("lesson/unzan")
    Observable<Void> unZan(@Field("lessonId") int lessonId, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("lesson/start")
    Observable<Void> startLearn(@Field("lessonId") int lessonId, @Field("uid") int uid);

    /** during and progress in seconds. */
    @FormUrlEncoded
    @POST("record/add")
    Observable<Void> postLearnRecord(@Field("lessonId") int lessonId, @Field("uid") int uid,
                                     @Field("courseId") int courseId, @Field("sectionId") int sectionId,
                                     @Field("startTime") long startTime, @Field("endTime") long endTime,
                                     @Field("during") int during, @Field("progress") int progress);

    /**
     * The field order here is uid first, then lessonId, the reverse of favor, zan and startLearn.
     */
    @FormUrlEncoded
    @POST("cart/add")
    Observable<Void> addCart(@Field("uid") int uid, @Field("lessonId") int lessonId);

    /**
     * Answers a wrapper object rather than a bare number; the count is read with getCartItemCount.
     */
    @GET("cart/count")
    Observable<CartItem> fetchCartCount(@Query("uid") int uid);

    @POST("order/buy")
    Observable<OrderResult> buy(@Body OrderRequest request);

    /**
     * couponId and myCouponId are ints, so they are always sent; the caller must choose a value
     * for the case without a coupon.
     */
    @FormUrlEncoded
    @POST("vip/buy")
    Observable<OrderResult> buyVip(@Field("uid") int uid, @Field("itemId") int itemId,
                                   @Field("couponId") int couponId, @Field("myCouponId") int myCouponId);

    /**
     * status takes the order status values, so status -1 with offset 0 and count 10 lists the
     * first ten orders of any status.
     */
    @GET("orders")
    Observable<List<OrderDetail>> fetchOrders(@Query("uid") int uid, @Query("offset") int offset,
                                              @Query("count") int count, @Query("status") int status);

    @GET("order/detail")
    Observable<OrderDetail> fetchOrderDetail(@Query("orderId") int orderId, @Query("uid") int uid,
                                             @Query("outTradeNo") int outTradeNo);

    /** payWay 1001: Alipay, 1002: WeChat. */
    @GET("pay/qrcode")
    Observable<PayBean> fetchPayQrCode(@Query("orderId") int orderId, @Query("uid") int uid,
                                       @Query("outTradeNo") int outTradeNo, @Query("payWay") int payWay);

    /**
     * fetchMonthVipItems calls the same path. The two differ only in the element type Gson decodes
     * into, so the type argument must select plans of the matching shape.
     */
    @GET("vip/items")
    Observable<List<Vip>> fetchVipItems(@Query("uid") int uid, @Query("type") int type);

    @GET("vip/items")
    Observable<List<MonthVip>> fetchMonthVipItems(@Query("uid") int uid, @Query("type") int type);

    /** Answers an HTTP error when the user is no VIP. */
    @GET("user/vip")
    Observable<UserVip> fetchVip(@Query("uid") int uid, @Query("userId") int userId);

    /**
     * With status 0, offset 0 and count 20 this asks for the first twenty unused coupons of
     * ownerId.
     */
    @GET("user/coupons")
    Observable<List<CouponIndex>> fetchCoupon(@Query("uid") int uid, @Query("ownerId") int ownerId,
                                              @Query("offset") int offset, @Query("count") int count,
                                              @Query("status") int status);

    /**
     * Unlike the other paged lists, this one takes only an offset and no count, so the server
     * decides the page size.
     */
    @GET("user/messages")
    Observable<List<Message>> fetchMessage(@Query("uid") int uid, @Query("offset") int offset,
                                           @Query("read") int read);

    /**
     * status 1 with offset 0 and count 10 asks for the first ten finished courses, which come back
     * as plain Lesson objects.
     */
    @GET("user/courses")
    Observable<List<Lesson>> fetchMyCourses(@Query("uid") int uid, @Query("offset") int offset,
                                            @Query("count") int count, @Query("status") int status);

    @GET("user/collections")
    Observable<List<Lesson>> fetchCollectedLessons(@Query("uid") int uid, @Query("offset") int offset,
                                                   @Query("count") int count);

    @GET("user/follows")
    Observable<List<TeacherIndex>> fetchFollowTeacher(@Query("uid") int uid, @Query("followerId") int followerId,
                                                      @Query("offset") int offset, @Query("count") int count);

    @GET("user/statistics")
    Observable<Statistics> fetchStatistics(@Query("uid") int uid);

    /** One entry per day from startTime to endTime (ms), both days included. */
    @GET("user/statistics/month")
    Observable<MonthStatic> fetchMonthStatics(@Query("uid") int uid, @Query("startTime") long startTime,
                                              @Query("endTime") long endTime);

    @GET("teachers")
    Observable<List<TeacherIndex>> fetchTeacherIndex(@Query("uid") int uid, @Query("offset") int offset,
                                                     @Query("count") int count);

    /**
     * teacherId and id are both sent; follow and unFollow take the same pair in the same order.
     */
    @GET("teacher/detail")
    Observable<TeacherIndex> fetchTeacherInfo(@Query("teacherId") int teacherId, @Query("id") int id,
                                              @Query("uid") int uid);

    @GET("teacher/lessons")
    Observable<List<Lesson>> fetchAllLessons(@Query("teacherId") int teacherId, @Query("uid") int uid,
                                             @Query("offset") int offset, @Query("count") int count);

    /**
     * As with favor, follow and unFollow are separate calls rather than a toggle.
     */
    @FormUrlEncoded
    @POST("teacher/follow")
    Observable<Void> follow(@Field("teacherId") int teacherId, @Field("id") int id, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("teacher/unfollow")
    Observable<Void> unFollow(@Field("teacherId") int teacherId, @Field("id") int id, @Field("uid") int uid);
}
