/*
 * Joins local search-history storage and remote face-photo calls behind one object that both the
 * SearchHistoryStore and FaceDataSource interfaces accept. Both collaborators are handed to
 * CommonRepository and also kept here, and each overriding method forwards its call unchanged to
 * one of them. History methods go to the store and return at once, with no Flowable, while network
 * methods return the remote source's Flowable without subscribing to it. Nothing is cached or
 * combined in this class.
 */
package com.hikvision.minerva.b_ym_face.data;

import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_common.repository.CommonRepository;
import com.hikvision.minerva.b_ym_face.data.local.SearchHistoryStore;
import com.hikvision.minerva.b_ym_face.data.source.FaceDataSource;
import com.hikvision.minerva.b_ym_face.function.facelist.bean.response.ClassResponseBody;
import com.hikvision.minerva.b_ym_face.function.photo.bean.request.UploadStudentFaceRequestBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialsResponseBody;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class FaceRepository extends CommonRepository
        implements SearchHistoryStore, FaceDataSource {
    /**
     * Remote source kept here for the face-specific calls below; it is the same instance the
     * constructor passes to CommonRepository.
     */
    private FaceDataSource remoteSource3;

    /**
     * History store used by the four history methods; the same instance is also given to
     * CommonRepository.
     */
    private SearchHistoryStore searchStore;

    public FaceRepository(FaceDataSource faceDataSource, SearchHistoryStore searchHistoryStore) {
        super(faceDataSource, searchHistoryStore);
        this.searchStore = searchHistoryStore;
        this.remoteSource3 = faceDataSource;
    }

    @Override
    public void saveSearchHistory(SearchHistoryEntity entity) {
        // Passed straight through; how duplicates and timing are handled is up to the injected
        // store.
        searchStore.saveSearchHistory(entity);
    }

    @Override
    public List<SearchHistoryEntity> findRecentSearches(int offset, int limit, int searchType) {
        return searchStore.findRecentSearches(offset, limit, searchType);
    }

    @Override
    public void deleteSearchHistoryByType(int searchType) {
        searchStore.deleteSearchHistoryByType(searchType);
    }

    @Override
    public void deleteSearchHistory(SearchHistoryEntity entity) {
        searchStore.deleteSearchHistory(entity);
    }

    @Override
    public Flowable<HikResponse<OssCredentialsResponseBody>> getOssCredentials(Map<String, Object> queryMap) {
        // The returned Flowable is cold until subscribed, so no request is made by this call
        // itself.
        return remoteSource3.getOssCredentials(queryMap);
    }

    @Override
    public Flowable<HikResponse<BaseResponseBody>> uploadStudentFace(String studentId, UploadStudentFaceRequestBody uploadStudentFaceRequestBody) {
        return remoteSource3.uploadStudentFace(studentId, uploadStudentFaceRequestBody);
    }

    @Override
    public Flowable<HikResponse<List<ClassResponseBody>>> getClasses() {
        return remoteSource3.getClasses();
    }

    @Override
    public Flowable<HikResponse<HikPageResponseBody<StudentResponseBodyRow>>> getStudents2(Map<String, Object> queryMap) {
        // Forwards under the name getStudents2, so it reaches the paged student lookup rather than
        // any inherited getStudents.
        return remoteSource3.getStudents2(queryMap);
    }


}
