package com.ixvino.xstbossos.retrofit.http;

import com.ixvino.xstbossos.entity.AliyunOssEntity;
import com.ixvino.xstbossos.entity.ApproveList;
import com.ixvino.xstbossos.entity.ApproveOutLayDetail;
import com.ixvino.xstbossos.entity.ApproveRefundDetail;
import com.ixvino.xstbossos.entity.CommonListResponse;
import com.ixvino.xstbossos.entity.CommonListResponse2;
import com.ixvino.xstbossos.entity.CommonResponse;
import com.ixvino.xstbossos.entity.ContractBonusEntity;
import com.ixvino.xstbossos.entity.ContractHistoryEntity;
import com.ixvino.xstbossos.entity.ContractListEntity;
import com.ixvino.xstbossos.entity.DataDict;
import com.ixvino.xstbossos.entity.ManagerUser;
import com.ixvino.xstbossos.entity.One2OneAttendanceListEntity;
import com.ixvino.xstbossos.entity.One2OneCourseEntity;
import com.ixvino.xstbossos.entity.OrganizationEntity;
import com.ixvino.xstbossos.entity.OrganizationTypes;
import com.ixvino.xstbossos.entity.ReportDetailEntity;
import com.ixvino.xstbossos.entity.ReportListEntity;
import com.ixvino.xstbossos.entity.ReportNewestConsumeListEntity;
import com.ixvino.xstbossos.entity.ReportOutLayEntity;
import com.ixvino.xstbossos.entity.ReturnPremiumListEntity;
import com.ixvino.xstbossos.entity.RoleList;
import com.ixvino.xstbossos.entity.SaveUploadFileEntity;
import com.ixvino.xstbossos.entity.SummerReportListEntity;
import com.ixvino.xstbossos.entity.TongJiLevelEntity;
import com.ixvino.xstbossos.entity.UpdateEntity;
import com.ixvino.xstbossos.entity.UploadFileEntity;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 与服务器相关的Retrofit接口
 */

public interface IApiService {

    /**
     * 登录
     * @param contact 电话号码
     * @param passwordMd5 密码md5
     * @return
     */
    @Headers("Content-Type: application/json")
    @GET("/eduboss/MobileInterface/staffPhoneLogin.do")
    Observable<ManagerUser> staffPhoneLogin(@Query("contact") String contact, @Query("passwordMd5") String passwordMd5);

    /**
     * 获取授权信息
     *
     * @param fileCount  上传文件数量
     * @param token      令牌
     * @param clientType 客户端类型
     * @return
     */
    @Headers("Content-Type: application/json")
    @GET("/eduboss/MobileInterface/getAppFileStsAuth.do")
    Observable<CommonResponse<AliyunOssEntity>> getAppFileStsAuth(@Query("token") String token, @Query("clientType") String clientType, @Query("fileCount") int fileCount);

    /**
     * 获取所有的Org
     *
     * @param token 令牌
     * @return
     */
    @Headers("Content-Type: application/json")
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getOrg.do")
    Observable<CommonResponse<List<OrganizationEntity>>> getOrg(@Query("token") String token);

    /**
     * 获取所有的org类型
     *
     * @param token 令牌
     * @return
     */
    @Headers("Content-Type: application/json")
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/currentLoginUserOrgType.do")
    Observable<CommonResponse<List<OrganizationTypes>>> currentLoginUserOrgType(@Query("token") String token);

    /**
     * 根据父节点id获取组织机构
     *
     * @param token    令牌
     * @param parentId 父节点id
     * @parem orgType 分公司ALLOW_SIGN_CONTRACT
     * @return
     */
    @Headers("Content-Type: application/json")
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getOrganizationByParentIdAndOrgType.do")
    Observable<CommonResponse<List<OrganizationEntity>>> getOrganizationByParentIdAndOrgType(@Query("token") String token, @Query("parentId") String parentId, @Query("orgType") String orgType);

    /**
     * 教学预约列表接口-校园安总
     *
     * @param token     令牌
     * @param page      页码
     * @param rows      每一页的行数
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @return
     */
    @Headers("Content-Type: application/json")
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getOneOnOneBatchAttendanceListXST.do")
    Observable<CommonResponse<CommonListResponse<One2OneAttendanceListEntity>>> getOneOnOneBatchAttendanceListXST(@Query("token") String token, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("page") int page, @Query("rows") int rows);

    /**
     * 一对一课程明细查询
     * 一次性输出该课程的所有上课日期明细信息
     *
     * @param token      令牌
     * @param courseId   课程id
     * @param isQRCodeIn 是否需要二维码数据
     */
    @Headers("Content-Type: application/json")
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getCourseById.do")
    Observable<CommonResponse<One2OneCourseEntity>> getCourseById(@Query("token") String token, @Query("courseId") String courseId, @Query("isQRCode") boolean isQRCodeIn);

    /**
     * 签名
     *
     * @param token        令牌
     * @param courseId     课程Id
     * @param signLocation 签名路径
     * @return
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("/eduboss/MobileInterface/XstMobileInterfaceController/saveSignName.do")
    Observable<CommonResponse> saveSignName(@Field("token") String token, @Field("courseId") String courseId, @Field("signName") String signLocation);

    /**
     * 获得下拉列表选项
     *
     * @param token                 令牌
     * @param selectOptionCategory 下拉列表选项
     * @return
     */
    @Headers("Content-Type: application/json")
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getSelectOption.do")
    Observable<CommonResponse<String>> getSelectOption(@Query("token") String token, @Query("selectOptionCategory") String selectOptionCategory);

    /**
     * 上课结案文件列表
     *
     * @param token    令牌
     * @param couserId 课程Id
     * @retun
     */
    @Headers("Content-Type: application/json")
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getCourseFiles.do")
    Observable<CommonResponse<UploadFileEntity>> getCourseFiles(@Query("token") String token, @Query("courseId") String couserId);

    /**
     * 删除oss上的文件
     *
     * @param token    令牌
     * @param couserId 课程id
     * @param flag     上传流程类型的标识
     * @retun
     */
    @Headers("Content-Type: application/json")
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/deleteCourseFile.do")
    Observable<CommonResponse> deleteCourseFile(@Query("token") String token, @Query("courseId") String couserId, @Query("filePath") String filePath, @Query("flag") String flag);

    /**
     * 保存上传文件信息
     *
     * @param saveUploadFileEntity 上传文件信息
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("/eduboss/MobileInterface/XstMobileInterfaceController/saveUploadFileInfo4Course.do")
    Observable<CommonResponse> saveUploadFileInfo4Course(@Body SaveUploadFileEntity saveUploadFileEntity);

    /**
     * 上传图片
     *
     * @param token        令牌
     * @param courseId     课程id
     * @param flag         上传流程类型的标识
     * @param requestFiles 文件
     * @return
     */
    @Multipart
    @POST("/eduboss/MobileInterface/XstMobileInterfaceController/uploadFileAndsave.do")
    Observable<String> uploadFileAndsave(@Part("token") RequestBody token, @Part("courseId") RequestBody courseId, @Part("flag") RequestBody flag, @Part("image1\"; filename=\"sss") RequestBody requestFiles);

    /**
     * 上传图片
     *
     * @param token        令牌
     * @param mobileUserId id
     * @param requestFiles 文件
     * @return
     */
    @Multipart
    @POST("/eduboss/MobileInterface/saveHeaderImgFile.do")
    Observable<String> saveHeaderImgFile(@Part("token") RequestBody token, @Part("mobileUserId") RequestBody mobileUserId, @Part("image1\"; filename=\"sss") RequestBody requestFiles);

    /**
     * 待审批课程列表接口
     *
     * @param token     令牌
     * @param flag      审批类型（1：待审批，2：已审批，3：历史审批，4所有审批）
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @param page      页码
     * @param rows      每一业的行数
     * @return
     */
    @Headers("Content-Type: application/json")
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getCourse4Auditing.do")
    Observable<CommonResponse<CommonListResponse<One2OneAttendanceListEntity>>> getCourse4Auditing(@Query("token") String token, @Query("flag") int flag, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("page") int page, @Query("rows") int rows);

    /**
     * 审批
     *
     * @param token               令牌
     * @param courseId            课程id
     * @param teachingPlanStatus  审批参数
     * @param type                校园安总：10，分公司：20，预约管理：30
     * @param rejectReasons       驳回原因
     * @param modifyAdvise        修改意见保存
     * @param isStudyManageReview 是否学习经理审批校内课程标识
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/auditCourseFileNotPassed.do")
    @Headers("Content-Type: application/json")
    Observable<CommonResponse> auditCourseFileNotPassed(@Query("token") String token, @Query("courseId") String courseId, @Query("teachingPlanStatus") String teachingPlanStatus, @Query("type") int type, @Query("rejectReasons") String rejectReasons, @Query("modifyAdvise") String modifyAdvise, @Query("isStudyManager") boolean isStudyManageReview);

    /**
     * 审批
     *
     * @param token               令牌
     * @param courseId            课程id
     * @param teachingPlanStatus  审批参数
     * @param type                校园安总：10，分公司：队列经理20，预约管理：30
     * @param isStudyManageReview 是否学习经理审批校内课程标识
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/auditCourseFilePassed.do")
    @Headers("Content-Type: application/json")
    Observable<CommonResponse> auditCourseFilePassed(@Query("token") String token, @Query("courseId") String courseId, @Query("teachingPlanStatus") String teachingPlanStatus, @Query("type") int type, @Query("isStudyManager") boolean isStudyManageReview);

    /**
     * 当前登录用户是否存在教学负责人
     *
     * @param token      令牌
     * @param courseId   课程id
     * @param teachingId 教学负责人
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/isExistEducatHead.do")
    @Headers("Content-Type: application/json")
    Observable<CommonResponse<Boolean>> isExistEducatHead(@Query("token") String token, @Query("courseId") String courseId, @Query("roleCode") String teachingId);

    /**
     * 判断当前登录人的角色资质是否完整（上级部门是否都存在有对应角色）
     *
     * @param token    令牌
     * @param courseId 课程表id
     * @param flag     标识
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/isValidateDate.do")
    @Headers("Content-Type: application/json")
    Observable<CommonResponse<Boolean>> isValidateDate(@Query("token") String token, @Query("courseId") String courseId, @Query("flag") String flag);

    /**
     * 删除上传的文件
     *
     * @param token        令牌
     * @param courseFileId 数据库记录唯一标识
     * @param flag         操作标识(1：教案 2：教学日志 3：入户单 4：学员履历 5：复习记录 6：备注)
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/deleteUploadFile4New.do")
    @Headers("Content-Type: application/json")
    Observable<CommonResponse> deleteUploadFile4New(@Query("token") String token, @Query("courseFileId") String courseFileId, @Query("flag") String flag);

    /**
     * 根据当前登录人查询合同列表
     *
     * @param token            令牌
     * @param pageNo           页码
     * @param pageSize         每一页行数
     * @param startDate        起始日期
     * @param endDate          截止日期
     * @param contractStatus   合同状态（1：已签，2：已回款，3：退款中，4：退款完成）
     * @param paidStatusValue  回款状态（1：未全款，2：全款，3：已收全款）
     * @param blCampusId       校区id
     * @param signByWhoId      签单人id
     * @param stuName          学生姓名
     * @param contractTypeCode 合同类型code
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getContractList.do")
    @Headers("Content-Type: application/json")
    Observable<ContractListEntity> getContractList(@Query("token") String token, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("contractStatus") String contractStatus, @Query("paidStatusValue") String paidStatusValue, @Query("blCampusId") String blCampusId, @Query("signByWhoId") String signByWhoId, @Query("stuName") String stuName, @Query("contractType") String contractTypeCode);

    /**
     * 根据当前登录人查询合同历史列表
     *
     * @param token      令牌
     * @param contractId 合同id
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getFundsChangeHis.do")
    @Headers("Content-Type: application/json")
    Observable<List<ContractHistoryEntity>> getFundsChangeHisByContrId(@Query("token") String token, @Query("contractId") String contractId);

    /**
     * 生成pos信息
     *
     * @param token             令牌
     * @param contractId        合同id
     * @param channel           渠道
     * @param transactionAmount 交易金额
     * @param POSid             posId
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/saveFundOfContractForApp.do")
    @Headers("Content-Type: application/json")
    Observable<CommonResponse> saveFundOfContractForApp(@Query("token") String token, @Query("contractId") String contractId, @Query("channel") String channel, @Query("transactionAmount") String transactionAmount, @Query("POSid") String POSid);

    /**
     * 根据当前登录用户角色获得所有区域
     *
     * @param token 令牌
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getRegionByGrounpByCurrentUser.do")
    @Headers("Content-Type: application/json")
    Observable<List<DataDict>> getRegionByGrounpByCurrentUser(@Query("token") String token);

    /**
     * 根据当前登录用户角色获得所有分公司
     * 根据当前登录用户角色获得所有校园
     *
     * @param token 令牌
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getBRENCHByGrounpByCurrentUser.do")
    @Headers("Content-Type: application/json")
    Observable<List<DataDict>> getBRENCHByGrounpByCurrentUser(@Query("token") String token, @Query("id") String id);

    /**
     * @param token 令牌
     * @param id    仅意向学生renewalFlag
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getCAMPUSByGrounpByCurrentUser.do")
    @Headers("Content-Type: application/json")
    Observable<List<DataDict>> getCAMPUSByGrounpByCurrentUser(@Query("token") String token, @Query("id") String id);

    /**
     * 新增跟进记录表校区
     *
     * @param token 令牌
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getCampus.do")
    @Headers("Content-Type: application/json")
    Observable<List<DataDict>> getCampus(@Query("token") String token);

    /**
     * 根据token和统计方式获取分公司 或者 校园 或者 队列(代表当前的数据权限) 的统计list
     *
     * @param token 令牌
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getTongJiLevelByContractBonus.do")
    @Headers("Content-Type: application/json")
    Observable<CommonResponse<TongJiLevelEntity>> getTongJiLevelByContractBonus(@Query("token") String token);

    /**
     * @param token   令牌
     * @param page    开始页码
     * @param rows    数据行数
     * @param level   分公司/校园/队列
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getContractBonusListByTongJiLevle.do")
    @Headers("Content-Type: application/json")
    Observable<CommonResponse<CommonListResponse<ContractBonusEntity>>> getContractBonusListByTongJiLevle(@Query("token") String token,
                                                                                                          @Query("level") String level,
                                                                                                          @Query("page") int page,
                                                                                                          @Query("rows") int rows);

    /**
     * 退费审批列表(学院)
     *
     * @param token    令牌
     * @param page     开始页码
     * @param rows     数据行数
     * @param showType 状态值
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getRefundList.do")
    @Headers("Content-Type: application/json")
    Observable<CommonResponse<CommonListResponse<ApproveList>>> getRefundList(@Query("token") String token,
                                                                              @Query("page") int page,
                                                                              @Query("rows") int rows,
                                                                              @Query("workflowType") String showType,
                                                                              @Query("startDate") String startDate,
                                                                              @Query("endDate") String endDate,
                                                                              @Query("campusId") String campusId);

    /**
     * 外出审批列表(学院)
     *
     * @param token    令牌
     * @param page     开始页码
     * @param rows     数据行数
     * @param showType 状态值
     * @param campusId 校区id
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getOutlayList.do")
    @Headers("Content-Type: application/json")
    Observable<CommonResponse<CommonListResponse<ApproveList>>> getOutlayList(@Query("token") String token,
                                                                              @Query("page") int page,
                                                                              @Query("rows") int rows,
                                                                              @Query("workflowType") String showType,
                                                                              @Query("startDate") String startDate,
                                                                              @Query("endDate") String endDate,
                                                                              @Query("campusId") String campusId);

    /**
     * 退费审批工作流详情
     *
     * @param token             令牌
     * @param processInstanceId 流程id
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getProcessInstanceDetailWithRefund.do")
    @Headers("Content-Type: application/json")
    Observable<CommonResponse<ApproveRefundDetail>> getProcessInstanceDetailWithRefund(@Query("token") String token,
                                                                                       @Query("processInstanceId") String processInstanceId);

    /**
     * 外出审批工作流详情
     *
     * @param token             令牌
     * @param processInstanceId 流程id
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getProcessInstanceDetail.do")
    @Headers("Content-Type: application/json")
    Observable<CommonResponse<ApproveOutLayDetail>> getProcessInstanceDetail(@Query("token") String token,
                                                                             @Query("processInstanceId") String processInstanceId);

    /**
     * 流程审批
     *
     * @param token             令牌
     * @param processInstanceId 流程id
     * @param taskId            流程状态
     * @param approveType       审批流程信息类型
     * @param description       审批备注
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/eduboss/MobileInterface/XstMobileInterfaceController/completeAuditWithRefund.do")
    Observable<CommonResponse> completeAuditWithRefund(@Field("token") String token,
                                                       @Field("processInstanceId") String processInstanceId,
                                                       @Field("taskId") String taskId,
                                                       @Field("approveType") String approveType,
                                                       @Field("description") String description);

    /**
     * 流程审批
     *
     * @param token             令牌
     * @param processInstanceId 流程id
     * @param taskId            流程状态
     * @param approveType       审批流程信息类型
     * @param description       审批备注
     * @param passAmount        审批金额
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/eduboss/MobileInterface/XstMobileInterfaceController/completeTaskAudit.do")
    Observable<CommonResponse> completeTaskAudit(@Field("token") String token,
                                                 @Field("processInstanceId") String processInstanceId,
                                                 @Field("taskId") String taskId,
                                                 @Field("approveType") String approveType,
                                                 @Field("description") String description,
                                                 @Field("passAmount") String passAmount);

    /**
     * 删除流程(仅测试有效)
     *
     * @param token             令牌
     * @param processInstanceId 流程id
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/eduboss/MobileInterface/XstMobileInterfaceController/delProcessInstance.do")
    Observable<CommonResponse> delProcessInstance(@Field("token") String token,
                                                  @Field("processInstanceId") String processInstanceId);

    /**
     * 获取桌面实时课消
     *
     * @param token 令牌
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getDesktopRealTimeKeXiao.do")
    @Headers("Content-Type: application/json")
    Observable<CommonResponse<List<ReportDetailEntity>>> getDesktopRealTimeKeXiao(@Query("token") String token);

    /**
     * 获取桌面实时奖金
     *
     * @param token 令牌
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getDesktopRealTimeBonus.do")
    @Headers("Content-Type: application/json")
    Observable<CommonResponse<List<ReportDetailEntity>>> getDesktopRealTimeBonus(@Query("token") String token);

    /**
     * 实时课消明细
     *
     * @param token
     * @param orgGrade
     * @param startDate
     * @param endDate
     * @param unitName
     * @param page
     * @param rows
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getDesktopRealTimeKeXiaoDetail.do")
    @Headers("Content-Type: application/json")
    Observable<CommonListResponse2<ReportNewestConsumeListEntity>> getDesktopRealTimeKeXiaoDetail(
            @Query("token") String token,
            @Query("orgGrade") String orgGrade,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("unitName") String unitName,
            @Query("page") int page,
            @Query("rows") int rows);

    /**
     * 月度住宿奖
     *
     * @param token     令牌
     * @param orgGrade  组织等级
     * @param startDate 起始日期
     * @param endDate   结束日期
     * @param unitName  组织名称
     * @param page      页码
     * @param rows      行数
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getMonthZSbounsReport.do")
    @Headers("Content-Type: application/json")
    Observable<CommonListResponse2<ReportListEntity>> getMonthZSbounsReport(
            @Query("token") String token,
            @Query("orgGrade") String orgGrade,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("unitName") String unitName,
            @Query("page") int page,
            @Query("rows") int rows);

    /**
     * 周课消统计
     *
     * @param token     令牌
     * @param week      日期
     * @param orgId     组织id
     * @param staffName 员工姓名
     * @param status    超额情况(100%:超额，70% - 90% :未完成，‘ ’:完成)
     * @param page      页码
     * @param rows      行数
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/scoreWeekForType2List.do")
    @Headers("Content-Type: application/json")
    Observable<CommonListResponse2<SummerReportListEntity>> scoreWeekForType2List(
            @Query("token") String token,
            @Query("week") String week,
            @Query("orgId") String orgId,
            @Query("staffName") String staffName,
            @Query("status") String status,
            @Query("page") int page,
            @Query("rows") int rows);

    /**
     * 价格汇总表(学院)
     *
     * @param token     令牌
     * @param page      开始页码
     * @param rows      数据行数
     * @param monthStr  查询月份
     * @param regionId  区域
     * @param brenchId  分公司
     * @param campusId  校区
     * @param unitName  用户姓名
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getCostSummarizing.do")
    @Headers("Content-Type: application/json")
    Observable<ReportOutLayEntity> getCostSummarizing(@Query("token") String token,
                                                      @Query("page") int page,
                                                      @Query("rows") int rows,
                                                      @Query("monthStr") String monthStr,
                                                      @Query("regionId") String regionId,
                                                      @Query("brenchId") String brenchId,
                                                      @Query("campusId") String campusId,
                                                      @Query("unitName") String unitName);

    /**
     * 提交退费单(学院)
     *
     * @param token     令牌
     * @param page      开始页码
     * @param rows      数据行数
     * @param showType  类型(1：全部订单,2：0-3月,3：3-6月,4：6-12月,5：12月以上,6：出国)
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getContractRefundList.do")
    @Headers("Content-Type: application/json")
    Observable<ReturnPremiumListEntity> getReturnPremiumList(@Query("token") String token,
                                                             @Query("pageNo") int page,
                                                             @Query("pageSize") int rows,
                                                             @Query("status") String showType,
                                                             @Query("startDate") String startDate,
                                                             @Query("endDate") String endDate,
                                                             @Query("stuName") String stuName,
                                                             @Query("signName") String signName,
                                                             @Query("teacherName") String teacherName,
                                                             @Query("blCampusId") String blCampusId);

    /**
     * 获取角色权限
     *
     * @param token 令牌
     * @return
     */
    @GET("/eduboss/MobileInterface/XstMobileInterfaceController/getRolePermission.do")
    @Headers("Content-Type: application/json")
    Observable<CommonResponse<RoleList>> getRolePermission(@Query("token") String token);


    /**
     * 获取更新信息
     *
     * @param url
     * @param id         app id
     * @param apiKey     密钥
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    Observable<UpdateEntity> getUpdateInfo(@Url String url,
                                           @Field("aId") String id,
                                           @Field("_api_key")String apiKey);
}
