/*
 * Works out which financial document type applies to a transaction type within a given work area.
 * The method flushes the current Hibernate session and then runs a Criteria query over the
 * configuration entity joined to its document type. It keeps only rows where both sides are active
 * and the area and transaction codes match. It projects just the document type's value and maps it
 * into a TipoDocumentoFinancieroDTO. setSessionFactory must run before the lookup.
 */
package ec.com.smx.corpv2.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.hibernate.transformers.DtoResultTransformer;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.ConfiguracionTipoDocumentoFinancieroDTO;
import ec.com.smx.corpv2.dto.TipoDocumentoFinancieroDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class TransaccionDAO implements CorporativoLogger{

	private SessionFactory sessionFactory;
	
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	
	@SuppressWarnings("unchecked")
	public TipoDocumentoFinancieroDTO obtenerTipoDocumentoFinanciero(Integer tipoTransaccion, Integer codigoAreaTrabajo) throws CorporativoException{
		
		try {
			
			Session session = sessionFactory.getCurrentSession();
			
			// flush() writes pending changes of the current transaction so the query sees them;
			// entities loaded earlier in the same transaction stay attached to the session.
			session.flush();			
			Criteria criteria = session.createCriteria(ConfiguracionTipoDocumentoFinancieroDTO.class, "traAreTraTipDoc");
			// The alias tipoDocumentoFinancieroDTO lets the restrictions and the projection below
			// refer to fields of the joined document type.
			criteria.createAlias("traAreTraTipDoc.tipoDocumentoFinancieroDTO", "tipoDocumentoFinancieroDTO");		
			
			// Both the configuration row and its document type must be active; if either side is
			// inactive, the row is dropped.
			criteria.add(Restrictions.eq("traAreTraTipDoc.estado", CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO));
			criteria.add(Restrictions.eq("tipoDocumentoFinancieroDTO.estado", CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO));
			criteria.add(Restrictions.eq("traAreTraTipDoc.codigoAreaTrabajo", codigoAreaTrabajo));
			criteria.add(Restrictions.eq("traAreTraTipDoc.codigoTipoTransaccion", tipoTransaccion));

			ProjectionList projections = Projections.projectionList();

			// The projection alias valorTipoDocumento names the property that DtoResultTransformer
			// fills, so each returned DTO is built from that single projected value.
			projections.add(Projections.property("tipoDocumentoFinancieroDTO.valorTipoDocumento"), "valorTipoDocumento");
			
			criteria.setProjection(projections);
			criteria.setResultTransformer(new DtoResultTransformer(TipoDocumentoFinancieroDTO.class));
			
			Collection<TipoDocumentoFinancieroDTO> tipoDocumentoFinancieroCol = criteria.list();
			TipoDocumentoFinancieroDTO tipoDocumentoFinancieroDTO = null;
			
			// No match returns null. With several matches, the first one listed is returned; no
			// ordering is set, so which row comes first is not fixed.
			if(CollectionUtils.isNotEmpty(tipoDocumentoFinancieroCol)){
				tipoDocumentoFinancieroDTO = tipoDocumentoFinancieroCol.iterator().next();
			}
			
			return tipoDocumentoFinancieroDTO;
			
		} catch (Exception e) {
			// The error is logged here and then rethrown wrapped, so callers receive a
			// CorporativoException for any failure, including a missing session.
			LOG.error("Error al obtener el tipo documento {}",e);
			throw new CorporativoException("Error al obtener el tipo documento {}",e);
		}
		
	}
	
}
