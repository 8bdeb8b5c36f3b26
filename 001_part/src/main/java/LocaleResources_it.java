/*
 * Supplies the program's Italian strings as a fixed table of key/value pairs, served through the
 * standard ListResourceBundle lookup. The table is a static array that getContents hands back
 * unchanged, and LocaleTest reads the same array directly to compare its keys with the English
 * table. Keys are English labels or short identifiers; values are the Italian text, some with
 * embedded line breaks or HTML markup.
 */
import java.util.ListResourceBundle;

/**
 * The _it suffix follows the ResourceBundle naming rule, so a lookup of base name LocaleResources
 * for an Italian locale includes this class among its candidates. Any key missing here falls back
 * to whatever parent bundle that lookup chains in. Because the class is package-private, only code
 * in the same default package, such as LocaleTest, can refer to it by name.
 */
class LocaleResources_it extends ListResourceBundle {
    static final Object[][] contents = {
		// Key										Vale
		{ "periodsdefault" , "default - trimestri;;1\u00b0 trimestre;;2\u00b0 trimestre;;3\u00b0 trimestre#sep#default - semestri;;1\u00b0 semestre;;2\u00b0 semestre#sep#"},
		{ "SHORT_MALE" , "M"},
		{ "SHORT_FEMALE" , "F" },
		{ "Cancel" , "Annulla"},
		{ "Set periodization" , "Imposta periodizzazione"},
		{ "Create/modify periodization" , "Crea/modifica periodizzazione"},
		{ "Warning: change period" , "ATTENZIONE: Questa operazione rimuover\u00e0 TUTTE le valutazioni in alcuni periodi! Continua? "},
		{ "Warning: change period2" , "ATTENZIONE: Questa operazione rimuover\u00e0 TUTTE le valutazioni in alcuni periodi! Si \u00e8 certi di voler continuare?"},
		{ "Warning: Remove student" , "ATTENZIONE: Rimuovere lo studente selezionato?"},
		{ "EWizard" , "Compositore giudizi"},
		{ "Remove" , "Rimuovi"},
		{ "Period" , "Periodo"},
		{ "Change period" , "Cambia periodo"},
		{ "Ok" , "Ok"},
		{ "Apply" , "Applica"},
		{ "Warning" , "Attenzione"},
		{ "stud_already_exist" , "Esiste gi\u00e0 un'altro studente con lo stesso nome \nOppure avete provato ad inserire uno studente con senza inserire un nome."},
		{ "Error" , "Errore"},
		{ "Add" , "Aggiungi"},
		{ "Add stencil" , "Aggiungi stencil"},
		{ "Stencil" , "Stencil"},
		{ "Stencils" , "Stencils"},
		{ "Set" , "Imposta"},
		{ "add_element" , "Aggiungi elemento"},
		{ "remove_element" , "Rimuovi elementi"},
		{ "Periodizations" , "Periodizzazioni"},
		{ "Periodization" , "Periodizzazione"},
		{ "Periods" , "Periodi"},
		{ "Form" , "Classe"},
		{ "Form's name" , "Nome della classe"},
		{ "modify_form" , "Modifica classe"},
		{ "Add form" , "Aggiungi classe"},
		{ "Add student" , "Aggiungi studente"},
		{ "Student" , "Studente"},
		{ "Student Name" , "Nome studente"},
		{ "Form Name" , "Nome classe"},
		{ "Remove student" , "Rimuovi Studente"},
		{ "Name" , "Nome"},
		{ "Surname" , "Cognome"},
		{ "Sex_m" , "m"},
		{ "Sex_f" , "f"},
		{ "M/F" , "M/F"},
		{ "Set ewizard" , "Imposta compositore di giudizi"},
		{ "Text" , "Testo"},
		{ "Font" , "Carattere"},
		{ "Font color" , "Colore del carattere"},
		{ "Size" , "Dimensione"},
		{ "Bold" , "Grassetto"},
		{ "Shape Geom" , "Geometria della figura"},
		{ "Refresh" , "Aggiorna"},
		{ "Simple Text" , "Testo semplice"},
		{ "Student Eval" , "Valutazione studente"},
		{ "Text Kind" , "Tipo di testo"},
		{ "Control Point" , "Punti di controllo"},
		{ "Italic" , "Corsivo"},
		{ "Fill color" , "Colore di riempimento"},
		{ "Stroke" , "Stile linea"},
		{ "Stroke color" , "Colore linea"},
		{ "Proprierties" , "Propriet\u00e0"},
		{ "Print Model" , "Modello di stampa"},
		{ "warning_new_document" , "L'operazione eliminer\u00e0 tutte le ultime modifiche al documento se non \u00e8 stato appena salvato. Continuare?"},
		{ "no printmodel selected" , "Selezionare prima un modello di stampa!"},
		{ "All students" , "Tutti gli studenti"},
		{ "select students" , "seleziona studenti"},
		{ "Select" , "Seleziona"},
		{ "Select Student" , "Seleziona studente"},
		{ "Load" , "Apri"},
		{ "Copies:" , "Copie:"},
		{ "Preview" , "Anteprima"},
		{ "defaul size of print model" , "dimensione di default del modello di stampa"},
		{ "User defined" , "Definito dall'utente"},
		{ "A4" , "A4"},
		{ "A3" , "A3"},
		{ "landscape", "orizzontale"},
		{ "portrait", "verticale"},
		{ "Paper" , "Carta"},
		{ "null printmodel" , "(nessun modello di stampa selezionato)"},
		{ "Model:" , "Modello:"},
		{ "File" , "File"},
		{ "New" , "Nuovo"},
		{ "Open" , "Apri"},
		{ "Save" , "Salva"},
		{ "Save As" , "Salva come"},
		{ "Print" , "Stampa"},
		{ "Next" , "Avanti"},
		{ "Printers" , "Stampanti"},
		{ "Print Model..." , "Modello di stampa..."},
		{ "Exit" , "Esci"},
		{ "Edit" , "Modifica"},
		{ "Zoom in" , "Zoom In"},
		{ "Zoom out" , "Zoom Out"},
		{ "Zoom 1:1" , "Zoom 1:1"},
		{ "Move over" , "Sposta sopra"},
		{ "Move under" , "Sposta sotto"},
		{ "Set geom" , "Imposta la geometria"},
		{ "Remove select" , "Rimuovi selezione"},
		{ "Insert" , "Inserisci"},
		{ "Rectangle" , "Rettangolo"},
		{ "Line" , "Linea"},
		{ "Circle" , "Cerchio"},
		{ "Text Box" , "Casella di testo"},
		{ "Create" , "Crea"},
		{ "Modify" , "Modifica"},
		{ "copy_desc" , "copia il testo selezionato"},
		{ "cut_desc" , "taglia il testo selezionato"},
		{ "paste_desc" , "incolla"},
		{ "undo_desc" , "annulla"},
		{ "redo_desc" , "ripeti"},
		{ "Help" , "Aiuto"},
		{ "About" , "Informazioni su..."},
		{ "Error: Periodization empty" , 
		   "La periodizzazione selezionata non ha dei nomi consentiti per i periodi.\n"+
		   "(Il nome di un periodo non pu\u00f2 essere composto solo da spazi e mandate a capo.)"
		},
		{ "No ewizard set" , "Nessun compositore di giudizi impostato"},
		{ "Evaluation" , "Valutazione"},
		{ "Prefix" , "Prefisso"},
		{ "Suffix" , "Suffisso"},
		{ "Male" , "Maschio"},
		{ "Female" , "Femmina"},
		{ "Settings" , "Impostazioni"},
		{ "Copy second text area to first" , "Copia la prima area di testo nella seconda"},
		{ "Export" , "Esporta"},
		{ "Export As" , "Esporta come"},
		{ "Text as Shape" , "Testo come curve (Shape)"},
		{ "Image" , "Immagine"},
		{ "Cannot_export_without_apache_lib",
		  "Non \u00e8 possibile esportare senza le librerie Apache!\n" +
		  "Scaricare la versione di Java Stencil Report con le librerie incluse " +
		  "e riprovare.\n\n" +
		  "http://reports.example/"
		},
		{ "multi_file_rule" , "File: ($n = name, $s = surname, $N = page num, $$ = $)" 
		},
		{ "Quit_?" , "Sicuri di voler uscire?" 
		},
		{ "menu_report_desc" ,
			"E' un editor per le schede di valutazione. Permette di:\n\n" +
			"- Creare nuove classi\n" +
			"- Inserire Studenti\n" +
			"- Scrivere le valutazioni degli studenti\n" +
			"- Stampare le valutazioni\n" +
			"- Esportare in PDF o in PostScript\n" }
		,
		{ "menu_ewizard_desc" ,
		  "Consente di inserire gli Indicatori ovvero delle frasi da usare\n" +
		  "in seguito dentro a 'Java Stencil Report Editor'per scrivere le\n" +
		  "valutazioni.\n\n" +
		  "E' utile per velocizzare il processo di stesura dei giudizi.\n " +
		  "\n" },
		{ "menu_printmodel_desc" ,
		  "E' un editor per i modelli di stampa. Un modello di stampa\n" +
		  "si usa per:\n\n" +
		  "  * Stampare le schede in modo corretto * \n\n" +
		  "Ovvero permette di impostare esattamente l'area di stampa\n" +
		  "in modo che il testo venga posizionato nella giusta posizione\n" +
		  "sulla scheda. \n\n" +
		  "I modelli di stampa permettono inoltre di esportare i vostri\n" +
		  "lavori in PDF o in PostScript." },
		{ "menu_period_desc" ,
		  "Permette di creare o impostare le periodizzazioni.\n\n" +
		  "Si possono modificare le periodizzazioni di default:\n" +
		  "- Semestri\n" +
		  "- Trimestri\n\n" +
		  "Oppure di crearne di nuove.\n" },
		{ "menu_none_desc" ,
		  "Muovendo il mouse sulle icone si ottiene una breve\n" +
		  "descrizione di queste." },
		{ "save_before_open" , 
		  "<html>Siete sicuri di voler aprire un'altro documento?<br><br>" +
		  "<i>Ogni modifica non salvata al vostro documento verr\u00e0 persa</i></html>" },
		{ "save_before_close" , 
		"<html>Siete sicuri di voler chiudere questa finestra?<br><br>" +
		"<i>Ogni modifica non salvata al vostro documento verr\u00e0 persa</i></html>" },
		{ "save_before_create" , 
		"<html>Siete sicuri di voler creare un nuovo documento?<br><br>" +
		"<i>Ogni modifica non salvata al vostro documento verr\u00e0 persa</i></html>" },
		{ "info_add_student" , 
		"<html><font color=#009900>Suggerimento: </font><br>" +
		"<font size=-1>Per accelerare il processo di inserimento (senza usare ogni volta<br>" +
		"il mouse) potete seguire questi punti:<br>" + 
		"1 - Scrivi il cognome (premi invio)<br>" + 
		"2 - Scrivi il nome (premi invio)<br>" +
		"3 - Digita M o F (premi invio)<br>" + 
		"4 - (premi invio)<br>" +
		"5 - ricomincia la procedura dal punto 1</font></html>" },
		{ "Yes" , "S\u00ec" },
		{ "No" , "No" }, 
		{ "Close" , "Chiudi" },
		{ "Tools" , "Strumenti" },
    };
    /**
     * ListResourceBundle calls this to build its key lookup. It returns the static array itself
     * rather than a copy, so the bundle and LocaleTest work from the same rows. A new translation
     * needs only a new row in contents, with no change to this method.
     */
    public Object[][] getContents() {
	return contents;
    }
}
