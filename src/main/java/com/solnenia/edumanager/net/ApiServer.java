/*
 * Declares the Retrofit description of the management server's HTTP endpoints, grouped by area:
 * login, home page, classes, students, teachers, lessons, majors, resources and image upload. Each
 * method returns an RxJava Observable of BaseResponse, usually wrapping a typed payload that
 * Retrofit's converter fills from the response body. Most calls POST form-encoded fields taken
 * from a caller-built map, a few GET with no parameters, and one sends multipart parts. Callers
 * subscribe with an observer such as HandleErrorObserver, which reads the response code and passes
 * only successful responses on to onSuccess. Relative paths resolve against the base URL of the
 * Retrofit instance that creates the service.
 */
package com.solnenia.edumanager.net;

import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.response.AddImageData;
import com.solnenia.edumanager.net.response.DeleteMajorTypeData;
import com.solnenia.edumanager.net.response.GetLessonIndexData;
import com.solnenia.edumanager.net.response.GetMajorIndexData;
import com.solnenia.edumanager.net.response.GetOpenLessonRecordData;
import com.solnenia.edumanager.net.response.GetPrefixSearchData;
import com.solnenia.edumanager.net.response.GetResourceLessonData;
import com.solnenia.edumanager.net.response.GetSchoolClassIndexData;
import com.solnenia.edumanager.net.response.GetSchoolClassInfoData;
import com.solnenia.edumanager.net.response.GetSchoolClassStudentData;
import com.solnenia.edumanager.net.response.GetStudentByTelData;
import com.solnenia.edumanager.net.response.GetStudentIndexData;
import com.solnenia.edumanager.net.response.GetTeacherAllData;
import com.solnenia.edumanager.net.response.GetTeacherIndexData;
import com.solnenia.edumanager.net.response.HomeAppData;
import com.solnenia.edumanager.net.response.IndexData;
import com.solnenia.edumanager.net.response.IndexMenusData;
import com.solnenia.edumanager.net.response.IndexSchoolData;
import com.solnenia.edumanager.net.response.LessonClassHourData;
import com.solnenia.edumanager.net.response.LessonDeleteTypeData;
import com.solnenia.edumanager.net.response.LessonEditData;
import com.solnenia.edumanager.net.response.LessonEvaluationData;
import com.solnenia.edumanager.net.response.LessonExerciseData;
import com.solnenia.edumanager.net.response.LessonInfoData;
import com.solnenia.edumanager.net.response.LessonLectureData;
import com.solnenia.edumanager.net.response.LessonSelectTypeData;
import com.solnenia.edumanager.net.response.LessonTypeData;
import com.solnenia.edumanager.net.response.LessonTypeListData;
import com.solnenia.edumanager.net.response.LoginData;
import com.solnenia.edumanager.net.response.MajorDeleteData;
import com.solnenia.edumanager.net.response.MajorTypeData;
import com.solnenia.edumanager.net.response.MajorTypeListData;
import com.solnenia.edumanager.net.response.ResourceAddToSchoolLessonData;
import com.solnenia.edumanager.net.response.SchoolClassAddStudentData;
import com.solnenia.edumanager.net.response.SchoolClassRemoveStudentData;
import com.solnenia.edumanager.net.response.SchoolClassTypesData;
import com.solnenia.edumanager.net.response.SchoolData;
import com.solnenia.edumanager.net.response.SchoolEditData;
import com.solnenia.edumanager.net.response.SetStudentSchoolData;
import com.solnenia.edumanager.net.response.StudentSearchForAddClassStudentData;
import com.solnenia.edumanager.net.response.TeacherData;
import com.solnenia.edumanager.net.response.TeacherDeleteData;
import com.solnenia.edumanager.net.response.TeacherEditData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiServer {
   /*
   系统
    */
    //登录
    @FormUrlEncoded
    @POST("manage/Home/login")
    Observable<BaseResponse<LoginData>> login(@FieldMap Map<String, Object> map);

    //忘记密码
    @FormUrlEncoded
    @POST("Tool/forgetPwd")
    Observable<BaseResponse> forgetPwd(@FieldMap Map<String, Object> map);

    /**
     * Posts the form map to Tool/telCode and returns only the code and message. Like forgetPwd and
     * upload, its path has no manage/ prefix.
     */
    @FormUrlEncoded
    @POST("Tool/telCode")
    Observable<BaseResponse> telCode(@FieldMap Map<String, Object> map);

    /*
    首页
     */
    //首页菜单
    @GET("manage/Index/menus")
    Observable<BaseResponse<IndexMenusData>> getIndexMenus();

    //学校信息
    @GET("manage/School/info")
    Observable<BaseResponse<SchoolData>> getSchoolInfo();

    //首页计数
    @FormUrlEncoded
    @POST("manage/Index/data")
    Observable<BaseResponse<IndexData>> getIndexData(@FieldMap Map<String, Object> map);

    //选择学校
    @FormUrlEncoded
    @POST("manage/Index/schools")
    Observable<BaseResponse<IndexSchoolData>> getIndexSchool(@FieldMap Map<String, Object> map);

    //模糊搜索
    @FormUrlEncoded
    @POST("manage/Index/prefix_search")
    Observable<BaseResponse<GetPrefixSearchData>> getPrefixSearch(@FieldMap Map<String, Object> map);

    //个人中心编辑
    @FormUrlEncoded
    @POST("manage/School/edit")
    Observable<BaseResponse<SchoolEditData>> schoolEdit(@FieldMap Map<String, Object> map);

    /**
     * Posts the form map to School/cancel_give under manage/ and returns a raw BaseResponse, so
     * success shows only through the response code.
     */
    @FormUrlEncoded
    @POST("manage/School/cancel_give")
    Observable<BaseResponse> schoolCancelGive(@FieldMap Map<String, Object> map);

    //开课记录
    @FormUrlEncoded
    @POST("manage/School/open_lesson_record")
    Observable<BaseResponse<GetOpenLessonRecordData>> getOpenLessonRecord(@FieldMap Map<String, Object> map);

    /*
    modules
     */
    //modules
    @GET("manage/Home/app")
    Observable<BaseResponse<HomeAppData>> getHomeApp();

    /*
    班级管理
     */
    //班级列表
    @FormUrlEncoded
    @POST("manage/SchoolClass/index")
    Observable<BaseResponse<GetSchoolClassIndexData>> getSchoolClassIndex(@FieldMap Map<String, Object> map);

    //班级类型
    @GET("manage/SchoolClass/types")
    Observable<BaseResponse<SchoolClassTypesData>> getSchoolClassType();

    //班级信息
    @FormUrlEncoded
    @POST("manage/SchoolClass/info")
    Observable<BaseResponse<GetSchoolClassInfoData>> getSchoolClassInfo(@FieldMap Map<String, Object> map);

    //班级学生列表
    @FormUrlEncoded
    @POST("manage/SchoolClass/students")
    Observable<BaseResponse<GetSchoolClassStudentData>> getSchoolClassStudents(@FieldMap Map<String, Object> map);

    //移除班级学生
    @FormUrlEncoded
    @POST("manage/SchoolClass/remove_student")
    Observable<BaseResponse<SchoolClassRemoveStudentData>> schoolClassRemoveStudent(@FieldMap Map<String, Object> map);

    //添加学生列表学生搜索
    @FormUrlEncoded
    @POST("manage/Student/search_for_add_class_student")
    Observable<BaseResponse<StudentSearchForAddClassStudentData>> studentSearchForAddClassStudent(@FieldMap Map<String, Object> map);

    //班级学生添加
    @FormUrlEncoded
    @POST("manage/SchoolClass/add_student")
    Observable<BaseResponse<SchoolClassAddStudentData>> schoolClassAddStudent(@FieldMap Map<String, Object> map);

    /*
    学生管理
     */
    //设置学生所属学校
    @FormUrlEncoded
    @POST("manage/Student/set_student_school")
    Observable<BaseResponse<SetStudentSchoolData>> setStudentSchool(@FieldMap Map<String, Object> map);

    //获取学生管理学生列表
    @FormUrlEncoded
    @POST("manage/Student/index")
    Observable<BaseResponse<GetStudentIndexData>> getStudentIndex(@FieldMap Map<String, Object> map);

    //编辑学生
    @FormUrlEncoded
    @POST("manage/Student/edit")
    Observable<BaseResponse> studentEdit(@FieldMap Map<String, Object> map);

    //根据手机号获取学生
    @FormUrlEncoded
    @POST("manage/Student/get_by_tel")
    Observable<BaseResponse<GetStudentByTelData>> GetStudentByTel(@FieldMap Map<String, Object> map);

    /*
    老师管理
     */
    //老师列表
    @FormUrlEncoded
    @POST("manage/Teacher/index")
    Observable<BaseResponse<GetTeacherIndexData>> getTeacherIndex(@FieldMap Map<String, Object> map);

    //获取选择老师列表
    @FormUrlEncoded
    @POST("manage/Teacher/all")
    Observable<BaseResponse<GetTeacherAllData>> getTeacherAll(@FieldMap Map<String, Object> map);

    //删除老师
    @FormUrlEncoded
    @POST("manage/Teacher/delete")
    Observable<BaseResponse<TeacherDeleteData>> teacherDelete(@FieldMap Map<String, Object> map);

    //获取老师信息
    @FormUrlEncoded
    @POST("manage/Teacher/info")
    Observable<BaseResponse<TeacherData>> getTeacherInfo(@FieldMap Map<String, Object> map);

    //编辑老师
    @FormUrlEncoded
    @POST("manage/Teacher/edit")
    Observable<BaseResponse<TeacherEditData>> teacherEdit(@FieldMap Map<String, Object> map);

    /*
    课程管理
     */
    //课程详情
    @FormUrlEncoded
    @POST("manage/Lesson/info")
    Observable<BaseResponse<LessonInfoData>> getLessonInfo(@FieldMap Map<String, Object> map);

    //课程列表
    @FormUrlEncoded
    @POST("manage/Lesson/index")
    Observable<BaseResponse<GetLessonIndexData>> getLessonIndex(@FieldMap Map<String, Object> map);

    //课程类型列表
    @GET("manage/Lesson/type_list")
    Observable<BaseResponse<LessonTypeListData>> getLessonTypeList();

    //课程类型添加
    @FormUrlEncoded
    @POST("manage/Lesson/create_type")
    Observable<BaseResponse<LessonTypeData>> createLessonType(@FieldMap Map<String, Object> map);

    //课程类型编辑
    @FormUrlEncoded
    @POST("manage/Lesson/edit_type")
    Observable<BaseResponse<LessonTypeData>> editLessonType(@FieldMap Map<String, Object> map);

    //课程类型删除
    @FormUrlEncoded
    @POST("manage/Lesson/delete_type")
    Observable<BaseResponse<LessonDeleteTypeData>> deleteLessonType(@FieldMap Map<String, Object> map);

    //选择课程类型
    @FormUrlEncoded
    @POST("manage/Lesson/select_lesson_type")
    Observable<BaseResponse<LessonSelectTypeData>> getLessonSelectType(@FieldMap Map<String, Object> map);

    //课时
    @FormUrlEncoded
    @POST("manage/Lesson/class_hour")
    Observable<BaseResponse<LessonClassHourData>> getLessonClassHour(@FieldMap Map<String, Object> map);

    //课程删除
    @FormUrlEncoded
    @POST("manage/Lesson/del")
    Observable<BaseResponse> lessonDel(@FieldMap Map<String, Object> map);

    //课程讲义
    @FormUrlEncoded
    @POST("manage/Lesson/lecture")
    Observable<BaseResponse<LessonLectureData>> getLessonLecture(@FieldMap Map<String, Object> map);

    //课程练习
    @FormUrlEncoded
    @POST("manage/Lesson/exercise")
    Observable<BaseResponse<LessonExerciseData>> getLessonExercise(@FieldMap Map<String, Object> map);

    //课程评估
    @FormUrlEncoded
    @POST("manage/Lesson/evaluation")
    Observable<BaseResponse<LessonEvaluationData>> getLessonEvaluation(@FieldMap Map<String, Object> map);

    //课程编辑
    @FormUrlEncoded
    @POST("manage/Lesson/edit")
    Observable<BaseResponse<LessonEditData>> lessonEdit(@FieldMap Map<String, Object> map);

    //课程发布
    @FormUrlEncoded
    @POST("manage/Lesson/publish")
    Observable<BaseResponse> lessonPublish(@FieldMap Map<String, Object> map);

    //课程推荐
    @FormUrlEncoded
    @POST("manage/Lesson/recommend")
    Observable<BaseResponse> lessonRecommend(@FieldMap Map<String, Object> map);

    /*
    专业管理
     */
    //专业列表
    @FormUrlEncoded
    @POST("manage/Major/index")
    Observable<BaseResponse<GetMajorIndexData>> getMajorIndex(@FieldMap Map<String, Object> map);

    //专业类型列表
    @GET("manage/Major/type_list")
    Observable<BaseResponse<MajorTypeListData>> getMajorTypeList();

    //专业类型添加
    @FormUrlEncoded
    @POST("manage/Major/create_type")
    Observable<BaseResponse<MajorTypeData>> createMajorType(@FieldMap Map<String, Object> map);

    //专业类型编辑
    @FormUrlEncoded
    @POST("manage/Major/edit_type")
    Observable<BaseResponse<MajorTypeData>> editMajorType(@FieldMap Map<String, Object> map);

    //专业类型删除
    @FormUrlEncoded
    @POST("manage/Major/delete_type")
    Observable<BaseResponse<DeleteMajorTypeData>> deleteMajorType(@FieldMap Map<String, Object> map);

    //专业删除
    @FormUrlEncoded
    @POST("manage/Major/delete")
    Observable<BaseResponse<MajorDeleteData>> majorDelete(@FieldMap Map<String, Object> map);

    /*
    资源
     */
    //资源课程库
    @FormUrlEncoded
    @POST("manage/Zx/lessons")
    Observable<BaseResponse<GetResourceLessonData>> getResourceLesson(@FieldMap Map<String, Object> map);

    //资源课程类型列表
    @GET("manage/Zx/lesson_type_list")
    Observable<BaseResponse<LessonTypeListData>> getResourceLessonTypeList();

    //资源课程后台加入学校
    @FormUrlEncoded
    @POST("manage/Zx/add_to_school_lesson")
    Observable<BaseResponse<ResourceAddToSchoolLessonData>> resourceAddToSchoolLessonData(@FieldMap Map<String, Object> map);

    /*
     * 添加图片
     */
    @POST("Tool/upload")
    @Multipart
    Observable<BaseResponse<AddImageData>> addImgs(@Part List<MultipartBody.Part> files);
}
