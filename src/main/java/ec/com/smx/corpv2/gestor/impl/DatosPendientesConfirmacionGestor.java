/*
 * Creates or updates pending-confirmation groups and their data through an injected DataGestor,
 * using the same upsert pattern for both types. Each method requires an audit user id. When the
 * DTO's own code is set, it looks up the stored row by company code plus that code, and it creates
 * the incoming DTO if nothing is found. Otherwise the incoming non-null properties are merged onto
 * the stored row and the row is updated. The merged state is then copied back into the caller's
 * DTO so it reflects what was saved.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.DatoPendienteConfirmacionDTO;
import ec.com.smx.corpv2.dto.GrupoDatoPendienteConfirmacionDTO;
import ec.com.smx.corpv2.dto.id.DatoPendienteConfirmacionID;
import ec.com.smx.corpv2.dto.id.GrupoDatoPendienteConfirmacionID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IDatosPendientesConfirmacionGestor;
import ec.com.smx.framework.common.util.ClasesUtil;

public class DatosPendientesConfirmacionGestor implements	IDatosPendientesConfirmacionGestor, CorporativoLogger{

	/** The data gestor. */
	private DataGestor dataGestor;
	
	/**
	 * New groups are created with estado ACTIVO, overriding any value sent. Existing groups get
	 * ACTIVO only when estado is null, so an explicitly sent state survives the merge. A null
	 * group code skips the lookup and leads straight to creation.
	 */
	@Override
	public void crearActualizarGrupoDatoPendienteConfirmacion(GrupoDatoPendienteConfirmacionDTO grupoDatoPendienteConfirmacionDTO) throws CorporativoException {
		GrupoDatoPendienteConfirmacionDTO grupoDPC = null;
		
		if(grupoDatoPendienteConfirmacionDTO.getUserId()==null){
			throw new CorporativoException(CorporativoMensajes.getInstancia().getString("error.usuario.auditoria.noexiste"));
		}
		
		if ( grupoDatoPendienteConfirmacionDTO.getId().getCodigoGrupoDatosPendientesConfirmacion()!=null){
			grupoDPC = new GrupoDatoPendienteConfirmacionDTO();
			grupoDPC.getId().setCodigoCompania(grupoDatoPendienteConfirmacionDTO.getId().getCodigoCompania());
			grupoDPC.getId().setCodigoGrupoDatosPendientesConfirmacion(grupoDatoPendienteConfirmacionDTO.getId().getCodigoGrupoDatosPendientesConfirmacion());
			grupoDPC = dataGestor.findUnique(grupoDPC);
		}
		
		if (grupoDPC == null){
				grupoDatoPendienteConfirmacionDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
				dataGestor.create(grupoDatoPendienteConfirmacionDTO);
		} else {
			// Ids are taken from the stored row so that the merge and the update target that exact
			// key.
			grupoDatoPendienteConfirmacionDTO.getId().setCodigoCompania(grupoDPC.getId().getCodigoCompania());
			grupoDatoPendienteConfirmacionDTO.getId().setCodigoGrupoDatosPendientesConfirmacion(grupoDPC.getId().getCodigoGrupoDatosPendientesConfirmacion());
			if(grupoDatoPendienteConfirmacionDTO.getEstado()==null){
				grupoDatoPendienteConfirmacionDTO.setEstado(CorporativoConstantes.ESTADO_ACTIVO);	
			}
			ClasesUtil.copyNonNullProperties(grupoDatoPendienteConfirmacionDTO, grupoDPC);
			dataGestor.update(grupoDPC);
			// Copies the stored row back so fields the caller left null but the database holds
			// show up in the caller's DTO after the call.
			ClasesUtil.copyNonNullProperties(grupoDPC, grupoDatoPendienteConfirmacionDTO);
		}
		
	}
	
	/**
	 * Same flow as the group method, except that estado is left as given on both create and
	 * update.
	 */
	@Override
	public void crearActualizarDatoPendienteConfirmacion(DatoPendienteConfirmacionDTO datoPendienteConfirmacionDTO) {
		DatoPendienteConfirmacionDTO datoPendienteConfirmacion = null;
		
		if(datoPendienteConfirmacionDTO.getUserId()==null){
			throw new CorporativoException(CorporativoMensajes.getInstancia().getString("error.usuario.auditoria.noexiste"));
		}
		
		if ( datoPendienteConfirmacionDTO.getId().getCodigoDatosPendientesConfirmacion()!=null){
			datoPendienteConfirmacion = new DatoPendienteConfirmacionDTO();
			datoPendienteConfirmacion.getId().setCodigoCompania(datoPendienteConfirmacionDTO.getId().getCodigoCompania());
			datoPendienteConfirmacion.getId().setCodigoDatosPendientesConfirmacion(datoPendienteConfirmacionDTO.getId().getCodigoDatosPendientesConfirmacion());
			datoPendienteConfirmacion = dataGestor.findUnique(datoPendienteConfirmacion);
		}
		
		if (datoPendienteConfirmacion == null){
			dataGestor.create(datoPendienteConfirmacionDTO);
		} else {
			datoPendienteConfirmacionDTO.getId().setCodigoCompania(datoPendienteConfirmacion.getId().getCodigoCompania());
			datoPendienteConfirmacionDTO.getId().setCodigoDatosPendientesConfirmacion(datoPendienteConfirmacion.getId().getCodigoDatosPendientesConfirmacion());
			ClasesUtil.copyNonNullProperties(datoPendienteConfirmacionDTO, datoPendienteConfirmacion);
			dataGestor.update(datoPendienteConfirmacion);
			ClasesUtil.copyNonNullProperties(datoPendienteConfirmacion, datoPendienteConfirmacionDTO);
		}
		
	}
	
	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}
}
