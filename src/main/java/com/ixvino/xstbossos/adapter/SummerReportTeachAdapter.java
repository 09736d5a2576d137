/*
 * Reuses the consulting ranking row and replaces only its score line with the course score and the
 * bonus score.
 */
package com.ixvino.xstbossos.adapter;

import android.content.Context;

import com.prileria.android.utils.StringUtils;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.SummerReportListEntity;

/**
 * 暑期教学部排名：行与咨询部相同，部门得分为课时得分和奖励得分。
 */
public class SummerReportTeachAdapter extends SummerReportConsultAdapter {

    public SummerReportTeachAdapter(Context context) {
        super(context);
    }

    @Override
    protected String scores(SummerReportListEntity entity) {
        // Two values go into summer_teach_scores in this order: course score, then bonus, each
        // defaulting to "0".
        return context.getString(R.string.summer_teach_scores,
                StringUtils.nullStrToDefault(entity.getCourseScore(), "0"),
                StringUtils.nullStrToDefault(entity.getBonusScore(), "0"));
    }
}
