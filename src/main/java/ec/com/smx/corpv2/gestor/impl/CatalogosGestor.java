/*
 * Creates, updates and queries catalog types, their values and the parent-to-child relations
 * between values. Persistence goes through an injected DataGestor, and one lookup goes through
 * CatalogosDAO. Creation and update walk the same tree: the type held in the VO's base DTO, then
 * each CatalogoValorDTO in its value collection, then each value's child relation collection.
 * Update keeps relation rows in step with value and type states. It activates or creates relations
 * for active values, and it marks existing active relations inactive when a value or the whole
 * type is inactive. Both collaborators must be set through the setters before the methods that use
 * them run.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.IntegracionSistarUtil;
import ec.com.smx.corpv2.dto.CatalogoTipoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.CatalogoValorRelacionadoDTO;
import ec.com.smx.corpv2.dto.id.CatalogoValorID;
import ec.com.smx.corpv2.dto.id.CatalogoValorRelacionadoID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.ICatalogosGestor;
import ec.com.smx.corpv2.persistencia.dao.CatalogosDAO;
import ec.com.smx.corpv2.vo.CatalogoTipoVO;
import ec.com.smx.corpv2.vo.CatalogoValorVO;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

public class CatalogosGestor implements ICatalogosGestor {

	/** The data gestor. */
	private DataGestor dataGestor;
	/**
	 * DAO used only by obtenerCatalogoValorRelacionado; the other methods go through dataGestor.
	 */
	private CatalogosDAO catalogosDAO;

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	public void setCatalogosDAO(CatalogosDAO catalogosDAO) {
		this.catalogosDAO = catalogosDAO;
	}

	/**
	 * Persists the type first, then each value, then each value's child relations, so parents are
	 * written before the rows that refer to them. An empty or null collection at any level is
	 * skipped. Every relation is forced to the active boolean state and stamped with the VO's user
	 * id, whatever it carried on entry.
	 */
	@Override
	public void crearCatalogoTipo(CatalogoTipoVO catalogoTipoVO)
			throws CorporativoException {
		dataGestor.create(catalogoTipoVO);

		if (CollectionUtils.isNotEmpty(((CatalogoTipoDTO) catalogoTipoVO
				.getBaseDTO()).getCatalogoValores())) {
			for (CatalogoValorDTO catalogoValor : ((CatalogoTipoDTO) catalogoTipoVO
					.getBaseDTO()).getCatalogoValores()) {
				dataGestor.create(catalogoValor);
				if (CollectionUtils.isNotEmpty(catalogoValor
						.getCatalogosRelacionadosHijosCol())) {
					for (CatalogoValorRelacionadoDTO catalogoValorRelacionado : catalogoValor
							.getCatalogosRelacionadosHijosCol()) {
						catalogoValorRelacionado
								.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
						catalogoValorRelacionado.setUserId(catalogoTipoVO
								.getUserId());
						dataGestor.create(catalogoValorRelacionado);
					}

				}
			}
		}
	}

	/**
	 * Updates the type, then reconciles its values only when the value collection is non-empty.
	 * The branch taken depends on whether the type's estado equals ESTADO_ACTIVO. A DAOException
	 * from any step is wrapped in CorporativoException and stops the remaining steps.
	 */
	@Override
	public void actualizarCatalogoTipo(CatalogoTipoVO catalogoTipoVO)
			throws CorporativoException {
		try {
			dataGestor.update(catalogoTipoVO);
			if (CollectionUtils.isNotEmpty(((CatalogoTipoDTO) catalogoTipoVO
					.getBaseDTO()).getCatalogoValores())) {
				if (((CatalogoTipoDTO) catalogoTipoVO.getBaseDTO())
						.getEstado().equals(
								CorporativoConstantes.ESTADO_ACTIVO)) {
					for (CatalogoValorDTO catalogoValor : ((CatalogoTipoDTO) catalogoTipoVO
							.getBaseDTO()).getCatalogoValores()) {
						// createOrUpdate lets the same list carry both new and already stored
						// values.
						dataGestor.createOrUpdate(catalogoValor);
						// A value's state is compared with the boolean constant, while the type's
						// state above is compared with ESTADO_ACTIVO.
						if (catalogoValor.getEstado().equals(
								CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO)) {
							if (CollectionUtils
									.isNotEmpty(catalogoValor
											.getCatalogosRelacionadosHijosCol())) {
								for (CatalogoValorRelacionadoDTO catalogoValorRelacionado : catalogoValor
										.getCatalogosRelacionadosHijosCol()) {
									catalogoValorRelacionado
											.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
									catalogoValorRelacionado
											.setUserId(catalogoTipoVO
													.getUserId());
									// Looks the relation up by id alone, so an existing row is
									// reactivated with only its estado and user id changed rather
									// than overwritten by the incoming DTO. A null result means
									// the relation is new, and the incoming DTO is created as
									// given.
									CatalogoValorRelacionadoDTO catValRelDTO = new CatalogoValorRelacionadoDTO();
									catValRelDTO.setId(catalogoValorRelacionado
											.getId());

									catValRelDTO = dataGestor
											.findUnique(catValRelDTO);

									if (catValRelDTO == null) {
										dataGestor
												.create(catalogoValorRelacionado);
									} else {
										catValRelDTO
												.setEstado(catalogoValorRelacionado
														.getEstado());

										catValRelDTO
												.setUserId(catalogoValorRelacionado
														.getUserId());
										dataGestor.update(catValRelDTO);
									}

								}
							}
						} else {
							// For an inactive value, builds a search template with the value's
							// type code and value code as the parent, filtered to active
							// relations, and marks every match inactive. Relations that are
							// already inactive are not touched.
							CatalogoValorRelacionadoDTO catalogoValorRelacionadoDTO = new CatalogoValorRelacionadoDTO();

							catalogoValorRelacionadoDTO
									.getId()
									.setCodigoCatalogoValorPadre(
											catalogoValor
													.getId()
													.getCodigoCatalogoValor());
							catalogoValorRelacionadoDTO
									.getId()
									.setCodigoCatalogoValorTipoPadre(
											catalogoValor
													.getId()
													.getCodigoCatalogoTipo());
							catalogoValorRelacionadoDTO
									.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);

							Collection<CatalogoValorRelacionadoDTO> catValRelColl = dataGestor
									.findObjects(catalogoValorRelacionadoDTO);

							if (CollectionUtils.isNotEmpty(catValRelColl)) {
								for (CatalogoValorRelacionadoDTO catalogoValorRelacionado : catValRelColl) {
									catalogoValorRelacionado
											.setEstado(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO);
									dataGestor.update(catalogoValorRelacionado);
								}
							}

						}

					}

					// Relations the caller removed are listed separately on the VO and are
					// soft-deleted by setting them inactive with the current user id. This list is
					// only read when the type is active.
					if (CollectionUtils
							.isNotEmpty(catalogoTipoVO
									.getListaCatalogoTipoRelacionadoEliminados())) {
						for (CatalogoValorRelacionadoDTO catValRelDTOElim : catalogoTipoVO
								.getListaCatalogoTipoRelacionadoEliminados()) {
							catValRelDTOElim
									.setEstado(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO);
							catValRelDTOElim.setUserId(catalogoTipoVO.getUserId());
							dataGestor.update(catValRelDTOElim);
						}
					}

				} else {
					// For an inactive type, every value is set inactive and updated. The active
					// relations where that value is the parent are set inactive the same way, so
					// no active relation is left hanging from a disabled type.
					for (CatalogoValorDTO catalogoValor : ((CatalogoTipoDTO) catalogoTipoVO
							.getBaseDTO()).getCatalogoValores()) {
						catalogoValor
								.setEstado(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO);
						dataGestor.update(catalogoValor);

						CatalogoValorRelacionadoDTO catalogoValorRelacionadoDTO = new CatalogoValorRelacionadoDTO();

						catalogoValorRelacionadoDTO.getId()
								.setCodigoCatalogoValorPadre(
										catalogoValor.getId()
												.getCodigoCatalogoValor());
						catalogoValorRelacionadoDTO
								.getId()
								.setCodigoCatalogoValorTipoPadre(
										catalogoValor.getId()
												.getCodigoCatalogoTipo());
						catalogoValorRelacionadoDTO
								.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);

						Collection<CatalogoValorRelacionadoDTO> catValRelColl = dataGestor
								.findObjects(catalogoValorRelacionadoDTO);

						if (CollectionUtils.isNotEmpty(catValRelColl)) {
							for (CatalogoValorRelacionadoDTO catalogoValorRelacionado : catValRelColl) {
								catalogoValorRelacionado
										.setEstado(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO);
								dataGestor.update(catalogoValorRelacionado);
							}
						}
					}
				}
			}

		} catch (DAOException e) {
			throw new CorporativoException(e);
		}
	}

	/**
	 * Returns the values of one type sorted ascending by nombreCatalogoValor. A null code is
	 * logged and rejected before any query.
	 */
	@Override
	public Collection<CatalogoValorDTO> buscarCatalogoValorPorCodigoTipo(
			Integer codigoCatalogoTipo) throws CorporativoException {

		if (codigoCatalogoTipo == null) {
			CorporativoLogger.LOG
					.error("El c&oacutedigo catalogo tipo no puede estar null");
			throw new CorporativoException(
					"El c&oacutedigo catalogo tipo no puede estar null");
		}

		CatalogoValorDTO catalogoValorDTO = new CatalogoValorDTO();

		catalogoValorDTO.setOrderByField(OrderBy.orderAsc("nombreCatalogoValor"));
		catalogoValorDTO.getId().setCodigoCatalogoTipo(codigoCatalogoTipo);
		return dataGestor.findObjects(catalogoValorDTO);
	}

	/**
	 * Same search as buscarCatalogoValorPorCodigoTipo, but sorted ascending by the orden field
	 * instead of by name.
	 */
	@Override
	public Collection<CatalogoValorDTO> buscarCatalogoValorPorCodigoTipoOrden(
			Integer codigoCatalogoTipo) throws CorporativoException {

		if (codigoCatalogoTipo == null) {
			CorporativoLogger.LOG
					.error("El c&oacutedigo catalogo tipo no puede estar null");
			throw new CorporativoException(
					"El c&oacutedigo catalogo tipo no puede estar null");
		}

		CatalogoValorDTO catalogoValorDTO = new CatalogoValorDTO();

		catalogoValorDTO.getId().setCodigoCatalogoTipo(codigoCatalogoTipo);
		catalogoValorDTO.setOrderByField(OrderBy.orderAsc("orden"));
		return dataGestor.findObjects(catalogoValorDTO);
	}

	/**
	 * Searches values using the VO as the template. When getContarCatalogosRelacionados is true
	 * and something was found, a second step asks the data gestor to add child counts into
	 * numeroCatHijos through the catalogosRelacionadosHijosCol relation. That step uses a relation
	 * template carrying only the estado from getEstadoCatValRel. An empty result skips the count.
	 */
	@Override
	public Collection<CatalogoValorDTO> obtenerCatalogoValor(
			CatalogoValorVO catalogoValorVO) throws CorporativoException {
		Collection<CatalogoValorDTO> catalogosValor = dataGestor
				.findObjects((BaseVO) catalogoValorVO);

		if (catalogoValorVO.getContarCatalogosRelacionados()
				&& CollectionUtils.isNotEmpty(catalogosValor)) {
			CatalogoValorRelacionadoDTO catalogoValorRelacionadoDTO = new CatalogoValorRelacionadoDTO();
			catalogoValorRelacionadoDTO.setEstado(catalogoValorVO
					.getEstadoCatValRel());
			dataGestor
					.addChildrenCount(catalogosValor,
							catalogoValorRelacionadoDTO, "numeroCatHijos",
							"catalogosRelacionadosHijosCol");
		}

		return catalogosValor;
	}

	/**
	 * Passes all arguments unchanged to IntegracionSistarUtil and returns its string reply;
	 * nothing is persisted here.
	 */
	@Override
	public String llamarWebServiceIntegracionSistar(int tipoCatalogo, String catalogoValor,
            String descripcionCatalogoValor, String estadoCatalogoValor, String codigoCatalogoValorPadre) throws CorporativoException {
		
		return IntegracionSistarUtil.llamarWebServiceIntegracionSistar(tipoCatalogo, catalogoValor, descripcionCatalogoValor, estadoCatalogoValor, codigoCatalogoValorPadre);
	}

	/**
	 * Obtiene la relación de un catálogo
	 *
	 * @param catalogoValorActual
	 * @param relacion
	 * @return CatalogoValorRelacionadoDTO
	 */
	
	@Override
	public CatalogoValorRelacionadoDTO obtenerCatalogoValorRelacionado(CatalogoValorDTO catalogoValorActual, CatalogoValorDTO relacion) 
			throws CorporativoException {
		return catalogosDAO.obtenerCatalogoValorRelacionado(catalogoValorActual, relacion);
	}

}
