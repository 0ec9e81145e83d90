/*
 * Holds UI state: a LiveData of the selected chi index, plus favorites operations handed straight
 * to a MyRepository built from the application. Reads return the repository's LiveData, and writes
 * go through that same repository.
 */
package net.brarador.tuvihangngay;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import net.brarador.tuvihangngay.data.room_sqlite.MyRepository;
import net.brarador.tuvihangngay.models.FavoritesModel;

public class MyAndroidViewModel extends AndroidViewModel {

    private MutableLiveData<Integer> chiIndexLiveData;

    private final MyRepository myRepository;

    public MyAndroidViewModel(Application application) {
        super(application);
        myRepository = new MyRepository(application);
        chiIndexLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<Integer> getChiIndexLiveData() {
        return chiIndexLiveData;
    }

    public void setChiIndexLiveData(int id) {
        // setValue must run on the main thread; a background caller would need postValue instead.
        chiIndexLiveData.setValue(id);
    }

    /**
     * Favorites are read through the repository's history methods, so both names refer to the same
     * stored data.
     */
    public LiveData<List<FavoritesModel>> getFavoriteListMutableLiveData(){
        return myRepository.getAllHistoryLiveData();
    }

    public LiveData<FavoritesModel> getOneHistoryModelLiveData(int idContent){
        return myRepository.getOneHistoryModelLiveData(idContent);
    }

    public void deleteFavoriteWithId(int id){
        myRepository.deleteHistoryModel(id);
    }

    public void saveFavoriteModel(FavoritesModel favoritesModel){
        // A null model is dropped silently and never reaches the repository.
        if (favoritesModel != null)
            myRepository.insertHistoryModel(favoritesModel);
    }

    public void deleteAllFavoriteModel(){
        myRepository.deleteAllHistoryModel();
    }


}
