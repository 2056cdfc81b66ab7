/*
 * Checks suppliers against the JDE supplier view exposed by the pronto pago library. Verification
 * uses the injected FacturaProntoPagoJdeGestor, which must be set before use. The code lookup
 * instead takes its service from the ProntoPagoJdeFactory instance. Library exceptions are
 * rethrown as CorporativoException.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.ICorporativoJdeGestor;
import ec.com.smx.framework.common.validator.Validator;
import ec.com.smx.framework.common.validator.ValidatorImpl;
import ec.com.smx.ppago.jde.commons.exception.ProntoPagoJdeException;
import ec.com.smx.ppago.jde.commons.factory.ProntoPagoJdeFactory;
import ec.com.smx.ppago.jde.dto.VistaProveedorJdeDTO;
import ec.com.smx.ppago.jde.gestor.FacturaProntoPagoJdeGestor;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.beanutils.BeanToPropertyValueTransformer;
import org.apache.commons.collections.CollectionUtils;

public class CorporativoJdeGestor 
	implements ICorporativoJdeGestor {

	private FacturaProntoPagoJdeGestor jdeGestor;
	
	/**
	 * Created here rather than injected; used to reject malformed RUC values.
	 */
	private Validator validador = new ValidatorImpl(); 

	public FacturaProntoPagoJdeGestor getJdeGestor() {
		return jdeGestor;
	}

	public void setJdeGestor(FacturaProntoPagoJdeGestor jdeGestor) {
		this.jdeGestor = jdeGestor;
	}

	/**
	 * Rejects an invalid RUC before any query is made. The template combines the RUC with the JDE
	 * code converted to text, for example 1234 becomes "1234", so TRUE means at least one supplier
	 * row matches both. A null result and an empty page both give FALSE.
	 */
	@Override
	public Boolean verificarRelacionJdeRUCBaseFinanciera(String ruc, int codigoJDE) throws CorporativoException {
		Boolean result = Boolean.FALSE;

		if (!validador.validateRUC(ruc)) {
			throw new CorporativoException("La identificaci\u00f3n no corresponde a un ruc v\u00e1lido");
		}
		
		VistaProveedorJdeDTO plantillaBusqueda;
		SearchResultDTO<VistaProveedorJdeDTO> proveedoresJDE;
		
		try {
			plantillaBusqueda = new VistaProveedorJdeDTO();
			plantillaBusqueda.getId().setCodigoProveedor(Integer.toString(codigoJDE));
			plantillaBusqueda.setRucProveedor(ruc);
			proveedoresJDE = getJdeGestor().findProveedoresJdePaged(plantillaBusqueda);
			if ((proveedoresJDE != null)&&(CollectionUtils.isNotEmpty(proveedoresJDE.getResults()))) {
				result = Boolean.TRUE;
			}
		} catch (ProntoPagoJdeException e) {
			throw new CorporativoException(e);
		} finally {
			plantillaBusqueda = null;
			proveedoresJDE = null;
		}
		return result;		
	}

	
	/**
	 * Searches by RUC only and extracts the id.codigoProveedor property of each row through a bean
	 * property path, so one identification can map to several JDE codes. No matching rows give an
	 * empty list.
	 */
	@Override
    public Collection<String> buscarCodigoJdePorIdentificacion(String ruc) throws CorporativoException {

        VistaProveedorJdeDTO vistaProveedorJdeDTO = new VistaProveedorJdeDTO();
        vistaProveedorJdeDTO.setRucProveedor(ruc);

        SearchResultDTO<VistaProveedorJdeDTO> lstVistaProveedorJde = null;
		try {
			lstVistaProveedorJde = ProntoPagoJdeFactory.getInstancia().getFacturaProntoPagoJdeServicio().findProveedoresJdePaged(vistaProveedorJdeDTO);
		} catch (ProntoPagoJdeException e) {
			throw new CorporativoException("Error en busqueda de la vista financiera", e);
		}
        Collection<VistaProveedorJdeDTO> lstVistaProveedor = lstVistaProveedorJde.getResults();
        Collection<String> codigosJde = new ArrayList<String>();
        CollectionUtils.collect(lstVistaProveedor, new BeanToPropertyValueTransformer("id.codigoProveedor"), codigosJde);
        return codigosJde;
    }

}
