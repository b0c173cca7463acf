/*
 * Server calls for minutes lists and task deletion. Each method returns nothing and reports its
 * outcome through its ResultCallback20.
 */
package unnamed;

import com.obtaren.qwnote.paas.home.rpc.model.DeleteMinutesTaskRequest;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesDataListReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesDataListRspModel;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesListByTagReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.QueryCollectedMinutesReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.QueryCollectedMinutesRspModel;

import kotlin.Unit;

/** The server's minutes lists (own, favourites, by tag) and deleting a minutes task. */
public interface MinutesDataSource {
    void queryCollectedMinutes(QueryCollectedMinutesReqModel request, ResultCallback20<QueryCollectedMinutesRspModel> callback);

    void fetchMinutesDataList(FetchMinutesDataListReqModel request, ResultCallback20<FetchMinutesDataListRspModel> callback);

    /**
     * The by-tag list answers with the same response model as fetchMinutesDataList.
     */
    void fetchMinutesListByTag(FetchMinutesListByTagReqModel request, ResultCallback20<FetchMinutesDataListRspModel> callback);

    /**
     * The callback carries only Unit, so success or failure is all it reports.
     */
    void deleteTask(DeleteMinutesTaskRequest request, ResultCallback20<Unit> callback);
}
