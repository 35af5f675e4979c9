package app.pigs;

import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.Transport;
import app.model.TransportDocument;
import app.model.TransportForm;
import app.pig2.PigQuery;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class TransportDocumentViewModel extends ViewModel {
    public Transport transport;
    public TransportForm transportForm;

    /**
     * Returns the document for this transport and form, or a new one linked to both. Both
     * transport and transportForm must be set. A new document is not saved here; only its linked
     * form relation is reset before its key is set.
     */
    public final TransportDocument loadTransportDocument() {
        QueryBuilder query = new QueryBuilder();
        SqlFilter transportFilter = new SqlFilter("transportId");
        transportFilter.equalToValue(transport.getId());
        SqlFilter formFilter = new SqlFilter("transportFormId");
        formFilter.equalToValue(this.transportForm.getId());
        SqlFilter[] filters = {transportFilter, formFilter};
        ArrayList args = (ArrayList) query.whereArgs;
        // Filters on both the transport id and the form id.
        QueryBuilder.appendFilters(query.whereClause, args, filters, true);
        FieldRules finder = ModelFinder.ensureTable(query, "TransportDocuments");
        ModelFinder modelQuery = new PigQuery(finder, 25);
        TransportDocument transportDocument = (TransportDocument) modelQuery.findFirst(modelQuery);
        if (transportDocument == null) {
            transportDocument = new TransportDocument();
            transportDocument.put(transport.getId(), "transportId");
            Long formId = this.transportForm.getId();
            // Throws NullPointerException here if the form has no id.
            formId.getClass();
            transportDocument.transportForm.invalidate();
            transportDocument.put(formId, "transportFormId");
        }
        return transportDocument;
    }
}
