/*
 * Builds the route table for the "inforel" host. initMap maps each path string to an activity
 * class in routeMapper. For activities that declare inputs, it also maps parameter names to
 * integer codes in paramsMapper. getHost supplies the host string. Both maps are inherited from
 * BaseCompRouter and are filled only after super.initMap() has run.
 */
package com.luojilab.gen.router;

import com.valtemex.ui.InforelAddActivity;
import com.valtemex.ui.InforelAddReportActivity;
import com.valtemex.ui.InforelClassListActivity;
import com.valtemex.ui.InforelDetailsActivity;
import com.valtemex.ui.InforelListActivity;
import com.valtemex.ui.InforelMyListActivity;
import com.valtemex.ui.InforelMyStaticActivity;
import com.valtemex.ui.InforelPayActivity;
import com.valtemex.ui.InforelPayFinishActivity;
import com.valtemex.ui.InforelReportFinishActivity;
import com.valtemex.ui.InforelSearchActivity;
import com.luojilab.component.componentlib.router.ui.BaseCompRouter;

import java.util.HashMap;

public class InforelUiRouter extends BaseCompRouter {

    @Override
    public void initMap() {
        // Calls the base version first so that its setup comes before the entries added here.
        super.initMap();
        routeMapper.put("/inforeladd",InforelAddActivity.class);
        routeMapper.put("/inforeaddreport",InforelAddReportActivity.class);
        // Each parameter map uses double-brace initialisation: an anonymous HashMap subclass whose
        // instance block adds the name-to-code pairs.
        paramsMapper.put(InforelAddReportActivity.class, new HashMap<String, Integer>(){
            {
                put("resultAddReport", 10);
            }
        });
        routeMapper.put("/inforelclasslist",InforelClassListActivity.class);
        paramsMapper.put(InforelClassListActivity.class, new HashMap<String, Integer>(){
            {
                put("result", 10);
            }
        });
        routeMapper.put("/inforeldetails",InforelDetailsActivity.class);
        paramsMapper.put(InforelDetailsActivity.class, new HashMap<String, Integer>(){
            {
                put("inforelId", 3);
            }
        });
        routeMapper.put("/inforellist",InforelListActivity.class);
        routeMapper.put("/inforelmylist",InforelMyListActivity.class);
        routeMapper.put("/inforelmystatic",InforelMyStaticActivity.class);
        paramsMapper.put(InforelMyStaticActivity.class, new HashMap<String, Integer>(){
            {
                put("resultMyStatic", 10);
            }
        });
        routeMapper.put("/inforelpay",InforelPayActivity.class);
        // The pay screen is the only one here with several parameters: two share code 10 and one
        // has code 3.
        paramsMapper.put(InforelPayActivity.class, new HashMap<String, Integer>(){
            {
                put("InforelMyListResult", 10);
                put("infoid", 3);
                put("classListResult", 10);
            }
        });
        routeMapper.put("/inforelpayfinish",InforelPayFinishActivity.class);
        paramsMapper.put(InforelPayFinishActivity.class, new HashMap<String, Integer>(){
            {
                put("state", 3);
            }
        });
        routeMapper.put("/inforelreportfinish",InforelReportFinishActivity.class);
        paramsMapper.put(InforelReportFinishActivity.class, new HashMap<String, Integer>(){
            {
                put("msg", 8);
            }
        });
        // Search, like add, list and my-list, gets no paramsMapper entry, so no named parameters
        // are declared for it.
        routeMapper.put("/inforelsearch",InforelSearchActivity.class);
    }

    @Override
    public String getHost() {
        // Fixed host string shared by every path registered in initMap.
        return "inforel";
    }
}
