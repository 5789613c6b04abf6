package app.fate.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.home.fate.entity.FateRecommendEntity;

import java.util.List;

import m.a.i_2;

import v.q.c_2;
import v.q.e_2;
import v.q.o_2;

/**
 * Fetches the daily recommendation list, sending filterSex as a form field.
 */
public interface FateRecommendApi {
    @o_2("/feed/daily")
    @e_2
    i_2<ApiResponseEntity<List<FateRecommendEntity>>> getRecommendList(@c_2("filterSex") String filterSex);
}
