/*
 * Holds one tracking record as public mutable fields (URLs, protocol, a series of timestamps,
 * status and error codes, size, image format and dimensions, a call stack) plus groups of int and
 * String constants. Callers write the fields directly; nothing here validates or synchronizes
 * them. toString prints nearly every field, nesting the related model's own text, and clone builds
 * a field-by-field copy in a new instance.
 */
package com.alibaba.doraemon.track;

import com.alibaba.doraemon.image.utils.ImageFormat;

import java.util.List;

/**
 * Nothing inside the class reads its constants, so the warning is suppressed for the whole class.
 */
@SuppressWarnings("unused")
public class StatModel {

    /**
     * 无命中缓存
     */
    public static final int FROM_UNKONW = 0;
    /**
     * The FROM_ values run 0 to 5 with no gaps; 0 is also the default of any int field, so an int
     * never assigned matches FROM_UNKONW.
     */
    public static final int FROM_MEMORY = 1;
    /**
     * 从内存解析
     */
    public static final int FROM_MAIN_MEMORY_2 = 2;
    /**
     * 从线程池的内存解析出来
     */
    public static final int FROM_ASYC_MEMORY_2 = 3;
    public static final int FROM_DISK = 4;
    public static final int FROM_REMOTE = 5;

    /**
     * 预加载
     */
    public static final int LOAD_PRE = 1;
    /**
     * 由预加载降级的
     */
    public static final int LOAD_PRE_DOWN = 2;
    /**
     * 正常加载
     */
    public static final int LOAD_NORMAL = 0;

    /**
     * Unlike the int groups, these tags and the version values below are Strings, so compare them
     * with equals, not ==.
     */
    public static final String TAG_FIRST = "f";
    public static final String TAG_BLANK = "b";
    public static final String TAG_NOT_FIRST = "s";

    public static final String V1 = "v1";
    public static final String V2 = "v2";

    /**
     * Protocol codes run 0 to 8 without gaps. Int values overlap across groups: 1 is FROM_MEMORY,
     * LOAD_PRE, PROTOCOL_HTTP, TYPE_BLUR and HIRE_FROM_MEM, so an int only has meaning within the
     * group it came from.
     */
    public static final int PROTOCOL_UNKNOW = 0;
    public static final int PROTOCOL_HTTP = 1;
    public static final int PROTOCOL_LWP = 2;
    public static final int PROTOCOL_FILE = 3;
    public static final int PROTOCOL_DATAURI = 4;
    public static final int PROTOCOL_CACHE = 5;
    public static final int PROTOCOL_THUMB = 6;
    public static final int PROTOCOL_VIDEO = 7;
    public static final int PROTOCOL_CONTENT = 8;

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_BLUR = 1;

    public static final int HIRE_FROM_NONE = 0;
    public static final int HIRE_FROM_MEM = 1;
    public static final int HIRE_FROM_SOFT = 2;

    /**
     * toString embeds this model's full toString text, while clone leaves it null in the copy.
     */
    public StatModel relatedStatModel;
    public String url;
    public List<String> relatedUrls;
    public String destUrl;
    public int displayMode;
    public int protocol;
    public String activityName;
    public String tag;
    public boolean success;
    /**
     * The eleven timestamps are plain longs that stay 0 until set; toString and clone both cover
     * all of them, though toString prints endDecodeTimeStamp after the two complete-request
     * stamps.
     */
    public long startTimeStamp;
    public long dispatcherTimeStamp;
    public long acquireTimeStamp;
    public long requestTimeStamp;
    public long firstSegmentTimeStamp;
    public long endSegmentTimeStamp;
    public long startDecodeTimeStamp;
    public long endDecodeTimeStamp;
    public long preCompleteRequestTimeStamp;
    public long postCompleteRequestTimeStamp;
    public long endTimeStamp;
    public int hitFrom;
    public int type;
    public String errorCode;
    /**
     * Both status codes start at -100, one as an int and one as the String "-100", rather than 0
     * or null; clone copies whatever they hold.
     */
    public int statusCode = -100;
    public String lwpStatusCode = "-100";
    public ImageFormat imageFormat;
    public int LoadType;
    public String errorMsg;
    public long blankRT;
    /**
     * 是否进行过中途降级
     */
    public boolean downGrade;
    /**
     * 网络图片的大小
     */
    public long size;
    /**
     * 版本
     */
    public String requestVersion;
    /**
     * 后台优化标志位
     */
    public boolean optEnable;
    public int rewriteState;
    public String imgFormat;
    public int imgWidth;
    public int imgHeight;
    public String lwpDomain;
    public boolean lwpSuccess;
    public String perfTag;
    public boolean lostAuthInfo;
    /**
     * 调用栈
     */
    public String callStack;
    public int hireFrom;
    /**
     * These are the last fields printed and copied; a new field has to be added to both toString
     * and clone by hand.
     */
    public int retryCount;


    @Override
    public String toString() {
        // String fields are wrapped in single quotes and null prints as null; relatedStatModel is
        // concatenated unquoted, so its own StatModel{...} text appears nested.
        return "StatModel{" +
                "relatedStatModel=" + relatedStatModel +
                ", url='" + this.url + '\'' +
                ", relatedUrls=" + this.relatedUrls +
                ", destUrl='" + this.destUrl + '\'' +
                ", displayMode=" + this.displayMode +
                ", protocol=" + this.protocol +
                ", activityName='" + this.activityName + '\'' +
                ", tag='" + this.tag + '\'' +
                ", success=" + this.success +
                ", startTimeStamp=" + this.startTimeStamp +
                ", dispatcherTimeStamp=" + this.dispatcherTimeStamp +
                ", acquireTimeStamp=" + this.acquireTimeStamp +
                ", requestTimeStamp=" + this.requestTimeStamp +
                ", firstSegmentTimeStamp=" + this.firstSegmentTimeStamp +
                ", endSegmentTimeStamp=" + this.endSegmentTimeStamp +
                ", startDecodeTimeStamp=" + this.startDecodeTimeStamp +
                ", preCompleteRequestTimeStamp=" + this.preCompleteRequestTimeStamp +
                ", postCompleteRequestTimeStamp=" + this.postCompleteRequestTimeStamp +
                ", endDecodeTimeStamp=" + this.endDecodeTimeStamp +
                ", endTimeStamp=" + this.endTimeStamp +
                ", hitFrom=" + this.hitFrom +
                ", type=" + this.type +
                ", errorCode='" + this.errorCode + '\'' +
                ", statusCode=" + this.statusCode +
                ", lwpStatusCode='" + this.lwpStatusCode + '\'' +
                ", LoadType=" + this.LoadType +
                ", errorMsg='" + this.errorMsg + '\'' +
                ", blankRT=" + this.blankRT +
                ", downGrade=" + this.downGrade +
                ", size=" + this.size +
                ", optEnable=" + this.optEnable +
                ", requestVersion='" + this.requestVersion + '\'' +
                ", rewriteState=" + this.rewriteState +
                ", imgFormat='" + this.imgFormat + '\'' +
                ", imgWidth=" + this.imgWidth +
                ", imgHeight=" + this.imgHeight +
                ", lwpDomain='" + this.lwpDomain + '\'' +
                ", lwpSuccess=" + this.lwpSuccess +
                ", perfTag='" + this.perfTag + '\'' +
                ", lostAuthInfo=" + this.lostAuthInfo +
                ", callStack='" + this.callStack + '\'' +
                ", imageFormat=" + this.imageFormat +
                ", retryCount=" + this.retryCount +
                ", hireFrom=" + this.hireFrom +
                '}';
    }

    /**
     * Overrides Object.clone without calling super.clone, so the class needs no Cloneable and
     * throws no CloneNotSupportedException; the return type is narrowed to StatModel.
     */
    @Override
    public StatModel clone() {

        // Each assignment copies a primitive or a reference, so strings, imageFormat and other
        // objects are shared with the original. relatedStatModel, relatedUrls and blankRT are not
        // assigned and keep null, null and 0.
        StatModel ret = new StatModel();
        ret.url = this.url;
        ret.destUrl = this.destUrl;
        ret.displayMode = this.displayMode;
        ret.protocol = this.protocol;
        ret.activityName = this.activityName;
        ret.tag = this.tag;
        ret.success = this.success;
        ret.startTimeStamp = this.startTimeStamp;
        ret.dispatcherTimeStamp = this.dispatcherTimeStamp;
        ret.acquireTimeStamp = this.acquireTimeStamp;
        ret.requestTimeStamp = this.requestTimeStamp;
        ret.firstSegmentTimeStamp = this.firstSegmentTimeStamp;
        ret.endSegmentTimeStamp = this.endSegmentTimeStamp;
        ret.startDecodeTimeStamp = this.startDecodeTimeStamp;
        ret.endDecodeTimeStamp = this.endDecodeTimeStamp;
        ret.preCompleteRequestTimeStamp = this.preCompleteRequestTimeStamp;
        ret.postCompleteRequestTimeStamp = this.postCompleteRequestTimeStamp;
        ret.endTimeStamp = this.endTimeStamp;
        ret.hitFrom = this.hitFrom;
        ret.type = this.type;
        ret.errorCode = this.errorCode;
        ret.statusCode = this.statusCode;
        ret.lwpStatusCode = this.lwpStatusCode;
        ret.LoadType = this.LoadType;
        ret.errorMsg = this.errorMsg;
        ret.downGrade = this.downGrade;
        ret.size = this.size;
        ret.requestVersion = this.requestVersion;
        ret.optEnable = this.optEnable;
        ret.rewriteState = this.rewriteState;
        ret.imgFormat = this.imgFormat;
        ret.imgWidth = this.imgWidth;
        ret.imgHeight = this.imgHeight;
        ret.lwpDomain = this.lwpDomain;
        ret.lwpSuccess = this.lwpSuccess;
        ret.perfTag = this.perfTag;
        ret.lostAuthInfo = this.lostAuthInfo;
        ret.callStack = this.callStack;
        ret.imageFormat = this.imageFormat;
        ret.retryCount = this.retryCount;
        ret.hireFrom = this.hireFrom;

        return ret;
    }
}
