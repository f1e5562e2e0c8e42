/*
 * Builds a results list with one row per query record. Every row is inflated fresh from
 * loesungpage_listview_container and filled by child position. Child 0 holds the question text,
 * child 1 the image, children 2 and 4 are labels, and the layouts at 3 and 5 hold the correct and
 * the chosen answers. Single-answer and multi-select records are filled by separate methods. Those
 * methods colour entries green or red by the answer status or by whether a value appears in the
 * other list.
 */
package myAndroid.Guesser;

import DorsaVia.AbfrageDaten;
import DorsaVia.DorsaVia_2;
import DorsaVia.AntwortDaten;
import DorsaVia.FrageDaten;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Results screen: lists each question from DorsaVia_2.Get_List_1() with the correct answer and
 * the answer that was chosen.
 */
public class Loesung_Page extends Activity {

	ListView Inhalt_Liste = null;
	ArrayList<AbfrageDaten> Abfrage_Liste = new ArrayList<AbfrageDaten>();
	int Anzahl_Gesamt = 0;
	int Anzahl_Richtig = 0;
	int Anzahl_Falsch = 0;

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loesungpage);

		// The empty list created at field initialisation is replaced by whatever the static getter
		// returns, and that list is shared with the adapter.
		Abfrage_Liste = DorsaVia_2.Get_List_1();
		
		Inhalt_Liste = (ListView) findViewById(R.id.LoesungPage_InhaltListe);
		Inhalt_Liste.setAdapter(new ListAdapter(Loesung_Page.this, Abfrage_Liste));
		

	}

	
	
	public class ListAdapter extends BaseAdapter {

		ArrayList<AbfrageDaten> Liste = new ArrayList<AbfrageDaten>();
		Context context;
		

		/**
		 * The raw ArrayList parameter is stored in the typed field unchecked, so its elements must
		 * be AbfrageDaten or getView fails on the cast.
		 */
		public ListAdapter(Context context, ArrayList Liste) {
			this.context = context;
			this.Liste = Liste;

		}

		@Override
		public int getCount() {
			return Liste.size();
		}

		@Override
		public Object getItem(int position) {
			return Liste.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			LayoutInflater inflater = LayoutInflater.from(context);
			// convertView is never reused, so every call inflates a new row, and visibilities not
			// set below keep their layout defaults.
			ViewGroup Container = (ViewGroup) inflater.inflate(R.layout.loesungpage_listview_container,parent, false);

			FrageDaten Frage = Liste.get(position).Frage();
			AntwortDaten Antwort = Liste.get(position).Antworten();
			
			
			// An empty question text leaves child 0 with whatever visibility the layout gives it.
			if(Frage.Get_Frage_Text().length() > 0){
				
				((TextView)Container.getChildAt(0)).setText(Frage.Get_Frage_Text());
				((TextView)Container.getChildAt(0)).setVisibility(View.VISIBLE);
				
			}
			
			if(Frage.Get_Frage_Bild() != null){
				
				((ImageView)Container.getChildAt(1)).setImageDrawable(Liste.get(position).Frage().Get_Frage_Bild());
				((ImageView)Container.getChildAt(1)).setVisibility(View.VISIBLE);
				
			}
			else{
				
				((ImageView)Container.getChildAt(1)).setVisibility(View.GONE);
			}
			
			
			// Both checks run independently, so a record with a single answer and options fills
			// child 3 first, and then MultiSelect_Antwort_setzen clears and rebuilds it.
			if(Antwort.Get_Antwort().length() > 0){

				Einfache_Antwort_setzen(Container, Antwort);				
			}
			
			
			if(Antwort.Get_MultiAntwort().size() > 0){

				MultiSelect_Antwort_setzen(Container, Antwort);				
			}
				
			return Container;
		}
		
		public void AntwortFeld_setzen_Eine__Multise(){
			
			
			
		}
		
		public void AntwortFeld_setzen_Eine_Antwort(){
			

		}
		
		/**
		 * Linear search using equals that returns the first matching index, or -1 when the value
		 * is absent or the list is empty; for example ["A","B"] with "B" gives 1.
		 */
		private int Liste_enthaelt_Wert(ArrayList<String>Liste,String Wert){
			
			
			int Ergebnis = -1;
			
			for (int i = 0; i < Liste.size(); i++) {
				
				if(Liste.get(i).equals(Wert)){
					
					Ergebnis = i;
					break;
				}
				
			}
			
			return Ergebnis;
		}
		

		/**
		 * The correct answer goes into the first text view inside the layout at child 3, and its
		 * colour is set below by the answer status.
		 */
		public void Einfache_Antwort_setzen(ViewGroup viewGroup,AntwortDaten Antwort){
			
			
			((TextView)viewGroup.getChildAt(2)).setVisibility(View.VISIBLE);			
			TextView dummy_View = (TextView)((LinearLayout)viewGroup.getChildAt(3)).getChildAt(0);
			dummy_View.setText(Antwort.Get_Antwort());
			dummy_View.setVisibility(View.VISIBLE);
			
			
			// On a wrong answer the correct answer turns red and the chosen answer is shown in
			// red below it, as in the multi-select rows.
			if(Antwort.Get_Antwort_Status() != AbfrageDaten.AntwortStatus_Typ.Beantwortet_Richtig){
				
				((TextView)viewGroup.getChildAt(4)).setVisibility(View.VISIBLE);
				TextView dummy_View1 = (TextView)((LinearLayout)viewGroup.getChildAt(5)).getChildAt(0);
				dummy_View1.setText(Antwort.Get_Gewaehlte_Antwort());
				dummy_View1.setTextColor(getResources().getColor(R.color.red));
				dummy_View1.setVisibility(View.VISIBLE);
				
				TextView dummy_View2 = (TextView)((LinearLayout)viewGroup.getChildAt(3)).getChildAt(0);
				dummy_View2.setTextColor(getResources().getColor(R.color.red));
			
			}else{
				
				
				// Answered correctly: the correct answer turns green, and the first text of the
				// layout at child 5 shows the correct-answer comment instead of a chosen answer.
				TextView dummy_View1 = (TextView)((LinearLayout)viewGroup.getChildAt(3)).getChildAt(0);
				dummy_View1.setTextColor(getResources().getColor(R.color.green));
				
				TextView dummy_View2 = (TextView)((LinearLayout)viewGroup.getChildAt(5)).getChildAt(0);
				dummy_View2.setVisibility(View.VISIBLE);
				dummy_View2.setText(getResources().getString(R.string.LoesungPage_Correct_Comment));
				
				
				
			}
				
		}
		
		/**
		 * Clears the layout at child 3, including its placeholder text view, and adds one text
		 * view per correct option. An option is green when it was among the chosen answers and red
		 * when it was missed.
		 */
		public void MultiSelect_Antwort_setzen(ViewGroup viewGroup,AntwortDaten Antwort){
			
			
			((TextView)viewGroup.getChildAt(2)).setVisibility(View.VISIBLE);		
	
			((LinearLayout)viewGroup.getChildAt(3)).removeAllViews();
			for (int i = 0; i < Antwort.Get_MultiAntwort().size(); i++) {

				
				TextView dummy_view = new TextView(context);
				dummy_view.setTextSize(17);
				dummy_view.setPadding(9, 0, 0, 5);
				String Wert = (String) Antwort.Get_MultiAntwort().get(i);
				// Example: correct ["A","B"] and chosen ["A"] give A in green and B in red.
				if(Liste_enthaelt_Wert(Antwort.Get_Gewaehlte_Antworten(),Wert) > -1){
					
					dummy_view.setTextColor(context.getResources().getColor(R.color.green));
		
				}else{
					
					
					dummy_view.setTextColor(context.getResources().getColor(R.color.red));
					
				}
				
				dummy_view.setText(Wert);
				((LinearLayout)viewGroup.getChildAt(3)).addView(dummy_view);
			}
			
			((LinearLayout)viewGroup.getChildAt(3)).setVisibility(View.VISIBLE);
			
			
			// When the status is not correct, the layout at child 5 lists every chosen answer. A
			// chosen answer is green when it is also correct and red otherwise; for example chosen
			// ["A","C"] against correct ["A","B"] gives A green and C red.
			if(Antwort.Get_Antwort_Status() != AbfrageDaten.AntwortStatus_Typ.Beantwortet_Richtig){
				
				((TextView)viewGroup.getChildAt(4)).setVisibility(View.VISIBLE);	
				((LinearLayout)viewGroup.getChildAt(5)).removeAllViews();
				// Chosen answers come from Get_Gewaehlte_Antworten and are cast to String, so that
				// list must hold strings.
				for (int i = 0; i < Antwort.Get_Gewaehlte_Antworten().size(); i++) {

					
					TextView dummy_view = new TextView(context);
					dummy_view.setTextSize(17);
					dummy_view.setPadding(9, 0, 0, 5);
					String Wert = (String) Antwort.Get_Gewaehlte_Antworten().get(i);
					if(Liste_enthaelt_Wert(Antwort.Get_MultiAntwort(),Wert) > -1){
						
						dummy_view.setTextColor(context.getResources().getColor(R.color.green));
			
					}else{
						
						
						dummy_view.setTextColor(context.getResources().getColor(R.color.red));
						
					}
					
					dummy_view.setText(Wert);
					((LinearLayout)viewGroup.getChildAt(5)).addView(dummy_view);
					
				
					
				}
				
				((LinearLayout)viewGroup.getChildAt(5)).setVisibility(View.VISIBLE);
				
			}else{
				
				
				((TextView)viewGroup.getChildAt(4)).setVisibility(View.VISIBLE);
				((TextView)viewGroup.getChildAt(4)).setText(getResources().getString(R.string.LoesungPage_Correct_Comment));
				
			
					
				
				
			}
			
			
		}

		

	}
}
