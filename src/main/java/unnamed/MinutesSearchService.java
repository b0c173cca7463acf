package unnamed;

import com.obtaren.qwnote.paas.search.idl.SearchA1MinutesReqModel;
import com.obtaren.qwnote.paas.search.idl.SearchA1MinutesRspModel;

/** The server's minutes search (PortalMinutesI.searchA1Minutes) in the app's callback form. */
public interface MinutesSearchService {
    void search(SearchA1MinutesReqModel request, ResultCallback20<SearchA1MinutesRspModel> callback);
}
